/*
 * Maps a container's method name to a Method object. OPENDRIVERS is built by Gson from the params
 * JSON, CLOSEVIEW needs no data, and every other type falls through to EmptyMethod.
 */
package com.welroto.controller.webview;

import com.google.gson.Gson;
import com.welroto.model.enumeration.MethodTypes;

public class MethodFactoryImpl implements MethodFactory {

    @Override
    public Method makeMethod(MethodContainer container) {
        MethodTypes methodType = MethodTypes.fromString(container.getMethod());
        switch (methodType){
            case OPENDRIVERS:
                // Gson fills highlightedDriverId from the JSON, so {"highlightedDriverId":42}
                // gives 42; if the key is absent, the field stays 0.
                return new Gson().fromJson(container.getParams(), OpenDriversMethod.class);

            case CLOSEVIEW:
                return new CloseViewMethod();

            default:
                return new EmptyMethod();
        }
    }
}
