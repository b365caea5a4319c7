/*
 * Feedback theme with an integer id and a name; the no-arg constructor leaves id at 0 and the name
 * null.
 */
package com.welroto.model.entity;

import android.text.TextUtils;

public class FeedbackTheme {
    private int id;
    private String themeName;

    public FeedbackTheme() {
    }

    public FeedbackTheme(int id, String themeName) {
        this.id = id;
        this.themeName = themeName;
    }

    public int getId() {
        return id;
    }

    public String getThemeName() {
        return themeName;
    }

    /**
     * Returns false for a null or zero-length name; a name made only of spaces still counts as
     * present.
     */
    public boolean hasThemeName() {
        return !TextUtils.isEmpty(themeName);
    }
}
