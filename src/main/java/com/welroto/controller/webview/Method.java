/*
 * Base type for webview commands; each subclass reports the MethodTypes value it represents.
 */
package com.welroto.controller.webview;

import com.welroto.model.enumeration.MethodTypes;

public abstract class Method {

    public abstract MethodTypes getMethodType();


}
