/*
 * Walks a new user by touch from the launcher to the order form on a 360 x 740 dp screen drawn
 * with native graphics, checking every screen it passes. Each tap first checks the whole view tree
 * with checkScreen, then sends a down and an up event through the activity at the target's middle.
 * It asserts that the target became pressed, then draws frames so that drawn animations advance.
 * The login steps reuse LoginTest.waitForTitle, and the map, address and order steps reuse the
 * helpers of CreateOrderTest, ChooseAddressTest and OrderFormTest. All timing runs on the paused
 * main looper through idle, except typing, which also sleeps in real time.
 */
package com.welroto.start;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.welroto.R;
import com.welroto.StandIn;
import com.welroto.features.chooseaddress.presentation.ChooseAddressActivity;
import com.welroto.features.chooseaddress.presentation.ChooseAddressTest;
import com.welroto.features.createorder.presentation.CreateOrderFragment;
import com.welroto.features.createorder.presentation.CreateOrderTest;
import com.welroto.features.login.presentation.LoginActivity;
import com.welroto.features.login.presentation.LoginTest;
import com.welroto.features.orderform.presentation.OrderFormTest;
import com.welroto.features.orderform.presentation.orderdetail.OrderDetailFragment;
import com.welroto.ui.activity.AuthorizationActivity;
import com.welroto.ui.activity.IntroActivity;
import com.welroto.ui.activity.NavigationActivity;
import com.welroto.ui.activity.ProfileEditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import nabi.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * A new user on a phone of 360 x 740 dp goes by touch from the launcher through the intro, the login, the home map, its
 * drawer and profile, and the "where to" search to the order form: on each screen every control shown has a size and
 * lies on the screen, and each touch lands on the control it aims at.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class ScreenWalkTest {
    @Test
    public void newUserReachesEachScreenByTouch() throws Exception {
        StandInServer server = StandIn.use();
        // Building the launcher with the package's own launch intent starts it the way the home
        // screen would, rather than with a bare intent.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        AuthorizationActivity launcher = Robolectric.buildActivity(AuthorizationActivity.class, launch).setup().get();

        IntroActivity intro = StandIn.next(launcher, IntroActivity.class);
        ((ViewPager) intro.findViewById(R.id.view_pager_intro_slides)).setCurrentItem(3, false);
        tap(intro, R.id.butt_intro_close);

        LoginActivity login = StandIn.next(intro, LoginActivity.class);
        type(login, R.id.etPhoneNumber, "9161234567");
        tap(login, R.id.btnMainAction);
        waitForTitle(login, R.string.login_verify_code_title);
        String phone = ((TextView) login.findViewById(R.id.tvCountryCode)).getText().toString().replace("+", "") + "9161234567";
        type(login, R.id.pinView, server.pinFor(phone));
        tap(login, R.id.btnMainAction);
        waitForTitle(login, R.string.login_name_title);
        type(login, R.id.etName, "Anna");
        tap(login, R.id.btnMainAction);
        waitForTitle(login, R.string.login_driver_code_title);
        tap(login, R.id.btnDontHaveCode);
        StandIn.idleUntil(login::isFinishing);

        android.location.Location here = CreateOrderTest.at(50.4501, 30.5234);
        NavigationActivity navigation = StandIn.next(login, NavigationActivity.class);
        CreateOrderFragment home = CreateOrderTest.home(navigation);
        CreateOrderTest.located(home, here);
        // The pickup text must contain "Maidan" before the menu is opened, running services as
        // well as the looper while waiting.
        StandIn.idleWithServicesUntil(() -> CreateOrderTest.pickup(home).contains("Maidan"));
        tap(navigation, R.id.ivNavMenu);
        RecyclerView menu = navigation.findViewById(R.id.recycler_drawer_main);
        StandIn.idleUntil(menu::isShown);
        // The first drawer row's view is tapped as a finger would tap it; the next line expects
        // that tap to have started ProfileEditActivity.
        tap(navigation, menu.findViewHolderForAdapterPosition(0).itemView);
        ProfileEditActivity profile = StandIn.next(navigation, ProfileEditActivity.class);
        checkScreen(profile);
        profile.finish();

        ((android.support.v4.widget.DrawerLayout) navigation.findViewById(R.id.drawer_layout_main)).closeDrawers();
        // A second of looper time lets the drawer finish closing, so the search card is not under
        // it when tapped.
        idle(Duration.ofSeconds(1));
        tap(navigation, R.id.cvSearchDestination);
        // Robolectric only records a started activity, so the activity asked for with a result is
        // built and set up here from that recorded intent.
        ChooseAddressActivity choose = Robolectric.buildActivity(ChooseAddressActivity.class,
                StandIn.startedForResult(navigation, ChooseAddressActivity.class)).setup().get();
        type(choose, R.id.etDestination, "Podil");
        RecyclerView places = choose.findViewById(R.id.rvAddress);
        StandIn.idleWithServicesUntil(() -> places.isShown() && places.getChildCount() > 0);
        tap(choose, places.getChildAt(0));
        // The first row's tap leaves the activity open with a fresh, non-empty list; the second
        // tap on the first row is the one that finishes it.
        StandIn.idleWithServicesUntil(() -> places.isShown() && places.getChildCount() > 0 && !choose.isFinishing());
        tap(choose, places.getChildAt(0));
        StandIn.idleWithServicesUntil(choose::isFinishing);
        ChooseAddressTest.handBack(navigation, choose);
        StandIn.idleWithServicesUntil(() -> OrderFormTest.screen(home) instanceof OrderDetailFragment);
        idle(Duration.ofSeconds(1));
        checkScreen(navigation);
        // After the result is handed back and the order detail screen is shown, the destination
        // must read as the place picked in the second list.
        assertEquals("Kontraktova Square", ((TextView) navigation.findViewById(R.id.tvPlaceDestination)).getText().toString());
        shown(navigation, navigation.findViewById(R.id.btnFindDrivers));
        shown(navigation, navigation.findViewById(R.id.vgPaymentType));
    }

    /** Taps the control with the id where a finger would: at its middle, through the window. */
    static void tap(Activity screen, int id) {
        tap(screen, screen.findViewById(id));
    }

    /**
     * The whole screen is checked before every touch, so a broken layout fails at the step that
     * shows it. A 100 x 40 px control placed at 20,300 in the window is touched at 70,320.
     */
    static void tap(Activity screen, View control) {
        checkScreen(screen);
        Rect at = shown(screen, control);
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at.exactCenterX(), at.exactCenterY(), 0);
        screen.dispatchTouchEvent(down);
        // Idling 50 ms past the tap timeout gives the view time to set its pressed state even
        // inside a scrolling parent; pressed then proves that the touch reached this control and
        // not one lying over it.
        idle(Duration.ofMillis(ViewConfiguration.getTapTimeout() + 50));
        assertTrue(name(control) + " not reached by a touch at its middle", control.isPressed());
        // The up event keeps the down's start time, so the two form one gesture that ends in a
        // click.
        MotionEvent up = MotionEvent.obtain(now, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, at.exactCenterX(), at.exactCenterY(), 0);
        screen.dispatchTouchEvent(up);
        idle(Duration.ofMillis(100));
        frames(screen);
    }

    /** Half a second of frames drawn, as a device draws them (a drawer slides open as it is drawn). */
    static void frames(Activity screen) {
        View window = screen.getWindow().getDecorView();
        // Width and height are kept at least 1 because Bitmap.createBitmap rejects a zero size.
        // Thirty frames, each followed by 16 ms of idle, give 480 ms.
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(
                Math.max(window.getWidth(), 1), Math.max(window.getHeight(), 1), android.graphics.Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 30; i++) {
            window.draw(canvas);
            idle(Duration.ofMillis(16));
        }
    }

    /** Typing into the field tapped first (the login forwards typing after 300 ms). */
    static void type(Activity screen, int id, String text) throws InterruptedException {
        // Tapping the field first checks that it is shown and can be reached by touch before text
        // is set into it.
        tap(screen, id);
        ((TextView) screen.findViewById(id)).setText(text);
        for (int i = 0; i < 3; i++) {
            // Duration.ZERO runs only work that is already due; the real sleeps cover the 300 ms
            // delay.
            idle(Duration.ZERO);
            Thread.sleep(250);
        }
        idle(Duration.ZERO);
    }

    static void waitForTitle(LoginActivity login, int title) throws InterruptedException {
        LoginTest.waitForTitle(login, title);
        checkScreen(login);
    }

    static void idle(Duration time) {
        // idleFor moves the main looper's clock forward by the given time and runs every task that
        // falls due within it.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(time);
    }

    /** The control shown, with a size, whole on the screen; its place there. */
    static Rect shown(Activity screen, View control) {
        assertTrue(name(control) + " not shown", control.isShown());
        Rect at = placeOf(control);
        assertTrue(name(control) + " is 0 px: " + at, control.getWidth() > 0 && control.getHeight() > 0);
        // Rect.contains needs the whole rectangle inside: a control 200 px wide starting at x =
        // 900 in a 1080 px window ends at 1100 and fails here.
        assertTrue(name(control) + " off the screen: " + at, screenOf(screen).contains(at));
        return at;
    }

    /** The view's place in its window. */
    private static Rect placeOf(View view) {
        int[] xy = new int[2];
        view.getLocationInWindow(xy);
        // Window coordinates match screenOf, whose rectangle starts at the decor view's 0,0, so
        // the two can be compared directly.
        return new Rect(xy[0], xy[1], xy[0] + view.getWidth(), xy[1] + view.getHeight());
    }

    private static Rect screenOf(Activity screen) {
        View window = screen.getWindow().getDecorView();
        return new Rect(0, 0, window.getWidth(), window.getHeight());
    }

    /** Each control and text shown has a size; each lies on the screen unless a list or an animation holds it. */
    static void checkScreen(Activity screen) {
        check(screen.getWindow().getDecorView(), screenOf(screen), false);
    }

    /**
     * Hidden subtrees are skipped whole. Once any ancestor is translated or can scroll, moved
     * stays true for all its descendants, which turns the off-screen check off for them. Only
     * enabled clickable views and TextViews with text are measured.
     */
    private static void check(View view, Rect screen, boolean moved) {
        if (view.getVisibility() != View.VISIBLE) return;
        moved |= view.getTranslationX() != 0 || view.getTranslationY() != 0 || view instanceof RecyclerView
                || view instanceof ScrollView || view instanceof ViewPager;
        boolean control = view.isClickable() && view.isEnabled();
        boolean text = view instanceof TextView && ((TextView) view).getText().length() > 0;
        if ((control || text) && holdsSomething(view)) {
            Rect at = placeOf(view);
            if (moved && !Rect.intersects(screen, at) && !at.isEmpty()) return; // a list's or a pager's, scrolled away
            if (view.getWidth() == 0 || view.getHeight() == 0) {
                // A zero-size view always fails unless it is moved and its top-left corner lies
                // off the screen.
                if (!moved || screen.contains(at.left, at.top)) fail(name(view) + " is 0 px: " + at);
            } else if (!moved && !screen.contains(at)) fail(name(view) + " off the screen: " + at);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) check(((ViewGroup) view).getChildAt(i), screen, moved);
        }
    }

    /** A view, an empty group, or a group with a view shown in it (a badge whose count is hidden holds nothing). */
    private static boolean holdsSomething(View view) {
        if (view.getVisibility() != View.VISIBLE) return false;
        // A leaf counts as holding something, and so does a group with no children, so an empty
        // clickable group is still measured.
        if (!(view instanceof ViewGroup) || ((ViewGroup) view).getChildCount() == 0) return true; // an empty one is a fault
        // A group whose children are all hidden holds nothing and is not measured itself.
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (holdsSomething(((ViewGroup) view).getChildAt(i))) return true;
        return false;
    }

    private static String name(View view) {
        // Ids of 0 or below, such as View.NO_ID, get no name. A titled TextView would read as
        // TextView#tvTitle followed by its quoted text.
        String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
        return view.getClass().getSimpleName() + (id.isEmpty() ? "" : "#" + id)
                + (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "");
    }
}
