/*
 * A Method whose only content is its CLOSEVIEW type tag; MethodFactoryImpl builds it without
 * reading any parameters.
 */
package com.welroto.controller.webview;

import com.welroto.model.enumeration.MethodTypes;

public class CloseViewMethod extends Method {

    @Override
    public MethodTypes getMethodType() {
        return MethodTypes.CLOSEVIEW;
    }

}
