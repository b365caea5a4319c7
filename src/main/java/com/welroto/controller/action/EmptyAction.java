/*
 * Action of type NOTHING, which the factory returns for any type other than WEBVIEW.
 */
package com.welroto.controller.action;

import com.welroto.model.enumeration.ActionTypes;

public class EmptyAction extends Action {

    @Override
    public ActionTypes getActionType() {
        return ActionTypes.NOTHING;
    }
}
