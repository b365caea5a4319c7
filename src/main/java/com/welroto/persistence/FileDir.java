/*
 * Immutable triple of a name, a text and a path, with public final fields.
 */
package com.welroto.persistence;

public class FileDir {
    public final String name;
    public final String text;
    public final String path;

    public FileDir(String name, String text, String path) {
        this.name = name;
        this.text = text;
        this.path = path;
    }
}
