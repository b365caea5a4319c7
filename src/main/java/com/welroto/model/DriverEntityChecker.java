/*
 * Declares a public class that has no fields, constructors or methods.
 */
package com.welroto.model;

public class DriverEntityChecker {
}
