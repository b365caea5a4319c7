/*
 * Base for actions the app can carry out. Each subclass reports its kind through getActionType.
 */
package com.welroto.controller.action;

import com.welroto.model.enumeration.ActionTypes;

public abstract class Action {

    public abstract ActionTypes getActionType();

}
