/*
 * Empty view interface that declares no methods for implementers.
 */
package com.welroto.controller.mvp;

public interface ChatDriverToGoView
{
}
