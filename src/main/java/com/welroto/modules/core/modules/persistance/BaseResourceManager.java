package com.welroto.modules.core.modules.persistance;

/**
 * Gives access to string resources, formatted with the given arguments
 */
public interface BaseResourceManager {
	/**
	 * Args fill the resource's format placeholders; pass none for a plain string.
	 */
	String getString(int resId, Object... args);
}
