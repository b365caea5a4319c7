/*
 * Enables, disables, shows or hides a toolbar menu item that is found by its resource id.
 */
package com.welroto.modules.utils;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

public final class Menu {

    public static void setMenuItemEnabled(Toolbar toolbar, int menuItemId, boolean enabled) {
        final MenuItem menuItem = toolbar.getMenu().findItem(menuItemId);
        // findItem returns null when the menu has no item with that id, so an unknown id changes
        // nothing.
        if (menuItem != null) {
            menuItem.setEnabled(enabled);
        }
    }

    public static void setMenuItemVisible(final Toolbar toolbar, final int menuItemId,
                                          final boolean isVisible) {
        final MenuItem menuItem = toolbar.getMenu().findItem(menuItemId);
        if (menuItem != null) {
            menuItem.setVisible(isVisible);
        }
    }

    private Menu() {
    }
}
