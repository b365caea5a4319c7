/*
 * Row view for one feedback theme; the presenter sets the name it displays.
 */
package com.welroto.controller.mvp;

public interface FeedbackItemView {

    void setThemeName(String name);

}
