/*
 * Shared Robolectric helpers for the screen tests. startServer launches the config server on port
 * 0 and writes its address into the static ApiConfig.baseUrl, so callers must stop the server
 * themselves. The two wait helpers take turns advancing the paused main looper by 50 ms of its own
 * clock and sleeping 10 ms of real time, which gives other threads a chance to post back to the
 * main thread. The view helpers walk a view tree depth first, parents before children. open builds
 * an activity through setup and then drains the main looper.
 */
package com.pritevex.three.pinyin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pritevex.three.pinyin.entity.ApiConfig;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import configserver.ConfigServer;

/** Test helpers: the config server stand-in on loopback, and waiting for what a screen starts. */
public final class Screens {
    /**
     * Only static helpers; no instances are made.
     */
    private Screens() {
    }

    /** Starts the config server stand-in on a free loopback port and points the app at it. */
    public static ConfigServer startServer(File data) throws IOException {
        // Port 0 lets the server take any free port, so the real address is known only through
        // baseUrl().
        ConfigServer server = ConfigServer.start(0, data);
        ApiConfig.baseUrl = server.baseUrl();
        return server;
    }

    /** Runs the main looper (its clock too) until the activity starts another one, for maxMillis of real time. */
    public static Intent waitForStart(Activity activity, long maxMillis) throws InterruptedException {
        // Real time bounds the loop, because idling moves only the looper's clock and could go on
        // forever; the sleep lets background threads finish and post.
        for (long end = System.currentTimeMillis() + maxMillis; System.currentTimeMillis() < end; ) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        // One last look after the deadline, so a start posted during the final idle is still
        // returned; null means nothing was started.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Runs the main looper until the condition holds or maxMillis of real time are up. */
    public static boolean waitUntil(java.util.function.BooleanSupplier condition, long maxMillis) throws InterruptedException {
        // The condition is checked before each round, so a condition that already holds returns
        // true without idling at all.
        for (long end = System.currentTimeMillis() + maxMillis; System.currentTimeMillis() < end && !condition.getAsBoolean(); ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        return condition.getAsBoolean();
    }

    /** The view under root that shows exactly this text, or null. */
    public static View withText(View root, String text) {
        // contentEquals compares the CharSequence as plain text, so styled or spanned text still
        // matches; the first match in depth-first order wins.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        // The loop condition doubles as the type check, so a leaf that is not a ViewGroup runs no
        // iterations and yields null.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Every text under root, each followed by a space. */
    public static String texts(View root) {
        if (root instanceof TextView) {
            // A TextView is treated as a leaf, so EditTexts and Buttons count too; for example,
            // TextViews showing A and B give "A B ".
            return ((TextView) root).getText() + " ";
        }
        StringBuilder all = new StringBuilder();
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            all.append(texts(((ViewGroup) root).getChildAt(i)));
        }
        return all.toString();
    }

    /** The items that a BaseQuickAdapter holds, in order. */
    public static <T> List<T> items(BaseQuickAdapter<T, ?> adapter) {
        List<T> items = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) items.add(adapter.getItem(i));
        return items;
    }

    /**
     * Unlike a bare setup, this drains the main looper so work posted from onCreate and onResume
     * has run before the caller looks at the screen; the controller is not kept, so the activity
     * is never destroyed here.
     */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }
}
