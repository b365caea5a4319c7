/*
 * Contract for turning an ActionContainer into a concrete Action.
 */
package com.welroto.controller.action;

public interface ActionFactory {

    Action makeAction(ActionContainer container);
}
