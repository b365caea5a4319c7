package com.welroto.persistence.files;

public class ImageStorageLoader {

    /**
     * Non-static inner class, so creating one needs an enclosing ImageStorageLoader.
     */
    public class Builder {

    }

    private ImageStorageLoader() {
        // Hidden constructor, it cannot be instantiated
    }
}
