/*
 * Logs a user in, starts AuthorizationActivity with the package's launch intent and expects
 * NavigationActivity next. It then opens the drawer, lays its menu out tall enough for every item
 * and collects the text of every TextView. That text must include the user's name and each
 * non-empty entry of the drawer's string array.
 */
package com.welroto.ui.activity;

import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welroto.R;
import com.welroto.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;

/** The launcher takes a logged-in user to the home screen, whose drawer shows the user and the menu. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Test
    public void loggedInUserGetsTheHomeScreenAndItsDrawer() throws Exception {
        StandIn.logIn("380501110001", "Marta");
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        AuthorizationActivity launcher = Robolectric.buildActivity(AuthorizationActivity.class, launch).setup().get();
        NavigationActivity home = StandIn.next(launcher, NavigationActivity.class);

        ((DrawerLayout) home.findViewById(R.id.drawer_layout_main)).openDrawer(Gravity.START, false);
        StandIn.idleUntil(() -> true);
        RecyclerView menu = home.findViewById(R.id.recycler_drawer_main);
        menu.measure(0, 0);
        // The 8000 height lets every drawer row be bound, so texts sees them all.
        menu.layout(0, 0, 600, 8000);
        String shown = texts(menu);
        assertTrue(shown, shown.contains("Marta"));
        for (String item : home.getResources().getStringArray(R.array.array_items_list_drawer)) {
            // Empty entries are skipped because any string contains the empty string, so that
            // check would prove nothing.
            if (!item.isEmpty()) assertTrue(item + " not in " + shown, shown.contains(item));
        }
    }

    /**
     * Each text is followed by a bar so neighbouring texts cannot run together into a false match.
     */
    private static String texts(View view) {
        if (view instanceof TextView) return ((TextView) view).getText() + "|";
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }
}
