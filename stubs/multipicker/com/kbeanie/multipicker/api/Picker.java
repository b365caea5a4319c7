// Stand-in for com.kbeanie:multipicker's Picker (not served): the request codes its pickers start activities with.
package com.kbeanie.multipicker.api;

public final class Picker {
    public static final int PICK_IMAGE_CAMERA = 4222;

    private Picker() {
    }
}
