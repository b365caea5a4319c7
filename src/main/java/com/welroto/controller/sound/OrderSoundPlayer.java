/*
 * Declares the public class OrderSoundPlayer, which has no fields or methods.
 */
package com.welroto.controller.sound;

public class OrderSoundPlayer {}
