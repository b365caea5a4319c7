/*
 * Maps a container's type string to an ActionTypes value and builds the matching Action.
 */
package com.welroto.controller.action;

import com.google.gson.Gson;
import com.welroto.model.enumeration.ActionTypes;

public class ActionFactoryImpl implements ActionFactory {

    @Override
    public Action makeAction(ActionContainer container) {
        ActionTypes type = ActionTypes.fromString(container.getType());

        switch (type) {
            case WEBVIEW:
                // The params string is parsed as JSON into a WebViewAction. Every other type gives
                // an EmptyAction.
                return new Gson().fromJson(container.getParams(), WebViewAction.class);
            default:
                return new EmptyAction();
        }
    }
}
