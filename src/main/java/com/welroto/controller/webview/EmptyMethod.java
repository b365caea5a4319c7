/*
 * A Method tagged EMPTY, which MethodFactoryImpl returns for every type other than OPENDRIVERS and
 * CLOSEVIEW.
 */
package com.welroto.controller.webview;

import com.welroto.model.enumeration.MethodTypes;

public class EmptyMethod extends Method {


    @Override
    public MethodTypes getMethodType() {
        return MethodTypes.EMPTY;
    }
}
