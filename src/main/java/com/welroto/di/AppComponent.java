/*
 * A component interface that exposes what ComponentInterfaces.ApplicationProvider declares and
 * adds nothing of its own.
 */
package com.welroto.di;

import com.welroto.modules.core.di.ComponentInterfaces;

public interface AppComponent extends ComponentInterfaces.ApplicationProvider {}
