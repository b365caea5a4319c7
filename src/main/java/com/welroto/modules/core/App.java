package com.welroto.modules.core;

import com.welroto.modules.core.di.ComponentInterfaces;

/**
 * The application as the modules see it.
 */
public interface App {
    ComponentInterfaces.ApplicationProvider getAppComponent();
}
