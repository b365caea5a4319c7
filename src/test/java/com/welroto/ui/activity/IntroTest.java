/*
 * Starts the launcher with no logged-in user and expects IntroActivity, whose pager must hold four
 * pages. Moving to the last page and pressing close must open LoginActivity, finish the intro and
 * set the stored intro-shown flag.
 */
package com.welroto.ui.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.welroto.R;
import com.welroto.StandIn;
import com.welroto.features.login.presentation.LoginActivity;
import com.welroto.persistence.preferences.SharedPreferencesWork;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The launcher shows a new user the four intro pages; closing them opens the login once and for all. */
@RunWith(RobolectricTestRunner.class)
public class IntroTest {
    @Test
    public void newUserGoesThroughTheIntroToTheLogin() throws Exception {
        StandIn.use();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        AuthorizationActivity launcher = Robolectric.buildActivity(AuthorizationActivity.class, launch).setup().get();

        IntroActivity intro = StandIn.next(launcher, IntroActivity.class);
        ViewPager pages = intro.findViewById(R.id.view_pager_intro_slides);
        assertEquals(4, pages.getAdapter().getCount());
        // The pager is moved to the last page, index 3, before the close button is pressed.
        pages.setCurrentItem(3);

        intro.findViewById(R.id.butt_intro_close).performClick();
        StandIn.next(intro, LoginActivity.class);
        assertTrue(intro.isFinishing());
        assertTrue(SharedPreferencesWork.getInstance().isIntroShowed());
    }
}
