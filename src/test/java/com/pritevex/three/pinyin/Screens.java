package com.pritevex.three.pinyin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.pritevex.three.pinyin.entity.ApiConfig;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.IOException;
import java.time.Duration;

import configserver.ConfigServer;

/** Test helpers: the config server stand-in on loopback, and waiting for what a screen starts. */
public final class Screens {
    private Screens() {
    }

    /** Starts the config server stand-in on a free loopback port and points the app at it. */
    public static ConfigServer startServer(File data) throws IOException {
        ConfigServer server = ConfigServer.start(0, data);
        ApiConfig.baseUrl = server.baseUrl();
        return server;
    }

    /** Runs the main looper (its clock too) until the activity starts another one. */
    public static Intent waitForStart(Activity activity, long maxMillis) throws InterruptedException {
        for (long waited = 0; waited < maxMillis; waited += 50) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Runs the main looper until the condition holds or the time is up. */
    public static boolean waitUntil(java.util.function.BooleanSupplier condition, long maxMillis) throws InterruptedException {
        for (long waited = 0; waited < maxMillis && !condition.getAsBoolean(); waited += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        return condition.getAsBoolean();
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }
}
