/*
 * Empty marker interface typed by its presenter; DriverInputPhoneContract.View extends it.
 */
package com.welroto.controller.mvp;

public interface BaseView<T>
{
}
