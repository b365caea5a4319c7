/*
 * Checks switching the app language to Russian. The language list is opened from the profile, the
 * second entry is chosen and the change is confirmed from the toolbar menu. The screen enqueues
 * LocalizationService work, and the JobWork shadow records each enqueued intent in a static list.
 * The test runs onHandleWork on the recorded intent by reflection. It then checks the stored
 * preference, the default Locale, the server's record for the phone, and a Russian drawer label on
 * a newly launched home screen.
 */
package com.welroto.ui.activity;

import android.app.job.JobInfo;
import android.app.job.JobWorkItem;
import android.content.Intent;
import android.support.v4.app.JobIntentService;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.welroto.R;
import com.welroto.StandIn;
import com.welroto.controller.service.LocalizationService;
import com.welroto.persistence.preferences.SharedPreferencesWork;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowJobScheduler;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import nabi.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The profile's language: Russian chosen, the setting sent, the localization reloaded, the locale stored and applied: the home screen in Russian. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ChangeLanguageTest.JobWork.class)
public class ChangeLanguageTest {
    @Test
    public void changeTheLanguageToRussian() throws Exception {
        StandInServer server = StandIn.use();
        StandIn.logIn("79001112323", "Ann");
        // JobIntentService keeps a static map of work enqueuers. Clearing it makes this test get a
        // new enqueuer bound to the current scheduler, instead of reusing one made in an earlier
        // test in the same process.
        Field enqueuers = JobIntentService.class.getDeclaredField("sClassWorkEnqueuer"); // hold earlier tests' job schedulers
        enqueuers.setAccessible(true);
        ((Map<?, ?>) enqueuers.get(null)).clear();
        ProfileEditActivity profile = Robolectric.buildActivity(ProfileEditActivity.class).setup().get();
        profile.findViewById(R.id.container_set_locale).performClick();
        ChangeLocaleActivity languages = StandIn.next(profile, ChangeLocaleActivity.class);

        RecyclerView list = languages.findViewById(R.id.recycler_locale);
        // A fixed layout creates the row views, so position 1 has a view holder to click.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(1).itemView.performClick(); // Русский
        ((Toolbar) languages.findViewById(R.id.toolbar_locale_select)).getMenu()
                .performIdentifierAction(R.id.menu_item_change_locale, 0);
        // Waits until the confirm action has enqueued the localization work that JobWork catches.
        StandIn.idleUntil(() -> !JobWork.items.isEmpty());
        // the job scheduler runs the localization the screen asked for
        Method work = JobIntentService.class.getDeclaredMethod("onHandleWork", Intent.class);
        work.setAccessible(true);
        // onHandleWork is protected, so it is called by reflection on a created
        // LocalizationService. The intent is removed from the list as it is taken, leaving the
        // list empty for the next run.
        work.invoke(Robolectric.buildService(LocalizationService.class).create().get(), JobWork.items.remove(0));
        Thread.sleep(3000); // its answers all in first: Robolectric, unlike Android, hands a finished screen the later ones
        StandIn.idleUntil(languages::isFinishing);

        assertTrue(languages.isFinishing());
        assertEquals("ru", SharedPreferencesWork.getInstance().getAppLocale());
        assertEquals("ru", Locale.getDefault().getLanguage());
        // The server keeps the language per phone, so this shows the setting reached the backend.
        assertEquals("ru", server.languageOf("79001112323"));
        RecyclerView menu = StandIn.launch(NavigationActivity.class).findViewById(R.id.recycler_drawer_main); // the home screen's drawer
        menu.measure(0, 0);
        menu.layout(0, 0, 1000, 5000);
        // Position 3 of the drawer must now carry its Russian label, which shows the new locale's
        // resources are in use.
        assertEquals("Мои водители", ((TextView) menu.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.drawer_item_text)).getText().toString());
    }

    /** The job scheduler, keeping the work enqueued for a JobIntentService (Robolectric's drops it). */
    @Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
    public static class JobWork extends ShadowJobScheduler.ShadowJobSchedulerImpl {
        /**
         * Static, so the test method can read what the shadow instance recorded.
         */
        static final List<Intent> items = new ArrayList<>();

        @Implementation
        @Override
        public int enqueue(JobInfo job, JobWorkItem item) {
            // The intent is recorded before delegating, and the parent's result is returned
            // unchanged, so scheduling still goes on as in Robolectric's shadow.
            items.add(item.getIntent());
            return super.enqueue(job, item);
        }
    }
}
