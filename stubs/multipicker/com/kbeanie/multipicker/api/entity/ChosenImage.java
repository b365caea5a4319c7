// Stand-in for com.kbeanie:multipicker's ChosenImage (not served): the picked image file, its size and its
// EXIF orientation (an ExifInterface.ORIENTATION_* value).
package com.kbeanie.multipicker.api.entity;

public class ChosenImage {
    private final String originalPath;
    private final int orientation;
    private final int width;
    private final int height;

    public ChosenImage(String originalPath, int orientation, int width, int height) {
        this.originalPath = originalPath;
        this.orientation = orientation;
        this.width = width;
        this.height = height;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public int getOrientation() {
        return orientation;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
