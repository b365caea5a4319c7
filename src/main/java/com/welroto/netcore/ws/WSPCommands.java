/*
 * Declares an empty public class WSPCommands with no fields or methods.
 */
package com.welroto.netcore.ws;

public class WSPCommands {
}
