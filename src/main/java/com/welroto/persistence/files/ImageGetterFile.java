/*
 * Image getter that adds no members of its own.
 */
package com.welroto.persistence.files;

public class ImageGetterFile implements ImageGetter {
}
