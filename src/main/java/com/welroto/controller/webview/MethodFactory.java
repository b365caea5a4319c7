/*
 * Turns a raw MethodContainer into a typed Method command.
 */
package com.welroto.controller.webview;

public interface MethodFactory {

    Method makeMethod(MethodContainer container);

}
