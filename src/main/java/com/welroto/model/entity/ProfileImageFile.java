/*
 * Keeps a profile image's main file, a temporary file and an id, and uses the isTempLoaded flag to
 * choose which file to load.
 */
package com.welroto.model.entity;

public class ProfileImageFile {
    private String imageFile;
    private String imageTempFile;
    private String imageId;
    private boolean isTempLoaded;

    public ProfileImageFile(String imageFile) {
        this.setImageFile(imageFile);
    }

    public String getFileToLoad() {
        // Returns the temporary file once isTempLoaded is set and the main file otherwise; the
        // temporary path is null if it was never set.
        return isTempLoaded ? imageTempFile : imageFile;
    }

    public boolean isTempLoaded() {
        return isTempLoaded;
    }

    public void setTempLoaded(boolean tempLoaded) {
        isTempLoaded = tempLoaded;
    }

    public String getImageFile() {
        return imageFile;
    }

    public void setImageFile(String imageFile) {
        this.imageFile = imageFile;
    }

    public String getImageTempFile() {
        return imageTempFile;
    }

    public void setImageTempFile(String imageTempFile) {
        this.imageTempFile = imageTempFile;
    }

    public String getImageId() {
        return imageId;
    }

    public void setImageId(String imagelId) {
        this.imageId = imagelId;
    }
}
