/*
 * Contract to open a navigation drawer and to enable or disable it.
 */
package com.welroto.modules.core.features.navigation;

public interface Navigation {
    void openNavDrawer();
    void setNavDrawerEnabled(boolean enabled);
}
