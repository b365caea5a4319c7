/*
 * Two-call lifecycle for presenters: start begins work, stop ends it.
 */
package com.welroto.controller.mvp;

public interface BasePresenter
{
	void start();

	void stop();
}
