/*
 * An interface with no methods, implemented by ComponentHolderImpl.
 */
package com.welroto.di;

public interface ComponentHolder {

}
