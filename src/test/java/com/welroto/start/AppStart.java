package com.welroto.start;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.welroto.StandIn;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import nabi.server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start: the server stand-in, then the app in Robolectric as Android starts it (the Application
 * from the manifest, then the launcher activity, following the screens it opens), then the screen it shows:
 * its visible texts on stdout and a screenshot in target/start.png. Run by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    /**
     * Lets the start run as a plain Java program. JUnitCore still applies the Robolectric runner,
     * and the exit code is 0 only when the test passed.
     */
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(AppStart.class);
        for (Failure failure : result.getFailures()) System.out.println(failure.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        StandInServer server = StandIn.use();
        System.out.println("server stand-in: " + server.httpUrl() + " " + server.wsUrl());
        // This is the intent Android's launcher would send: the activity the manifest marks as the
        // main launcher entry.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = launch(intent);
        // Runs the work posted to the main looper, so the final screen has loaded and laid out
        // before it is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        System.out.println("screen: " + activity.getClass().getName());
        printTexts(activity.getWindow().getDecorView());
        View root = activity.getWindow().getDecorView();
        // A view not yet laid out has a width or height of 0, which createBitmap rejects. A
        // minimum of 1 pixel keeps the screenshot possible.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory. FileOutputStream fails if the target
        // folder does not exist.
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
    }

    /** Starts the activity the intent names and follows each next screen it opens while it finishes. */
    static Activity launch(Intent intent) throws ClassNotFoundException {
        // The class is loaded by the component's name, so only explicit intents can be launched
        // here.
        Activity activity = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // An implicit intent, or no intent at all, ends the chain: the current activity is the
        // screen that is shown.
        return next != null && next.getComponent() != null ? launch(next) : activity;
    }

    static void printTexts(View view) {
        // A hidden view and everything under it are skipped, so only what a user would see gets
        // printed.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
