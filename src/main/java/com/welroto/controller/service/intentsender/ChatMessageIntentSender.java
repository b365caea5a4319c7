/*
 * Declares the public class ChatMessageIntentSender, which has no fields or methods.
 */
package com.welroto.controller.service.intentsender;

public class ChatMessageIntentSender {

}
