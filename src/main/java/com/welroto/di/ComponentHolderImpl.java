/*
 * Implements ComponentHolder with a private map from string keys to component objects.
 */
package com.welroto.di;

import java.util.HashMap;

public class ComponentHolderImpl implements ComponentHolder {

  private HashMap<String, Object> components = new HashMap<>();

}
