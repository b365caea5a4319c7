/*
 * Declares the public class WSChatStatic, which has no fields or methods.
 */
package com.welroto.controller.service;

public class WSChatStatic{

}
