/*
 * Walks the first launch end to end against one config server, started for the whole class from
 * stubs/configserver/config.json. The path runs from the privacy dialog on StartActivity through
 * agreeing to LauncherActivity, which asks the server and starts MainActivity, whose tabs are then
 * read. A second test refuses instead. Each step is printed to the console. Both tests share the
 * one ApiConfig.baseUrl that startServer sets.
 */
package com.pritevex.three.pinyin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.pritevex.three.pinyin.activity.LauncherActivity;
import com.pritevex.three.pinyin.activity.StartActivity;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import configserver.ConfigServer;

/** The start of the app as a user sees it; README's start command runs this class. */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {
    private static ConfigServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // A relative path, so the tests must run with the project directory as the working
        // directory.
        server = Screens.startServer(new File("stubs/configserver/config.json"));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void agreeingGoesThroughTheLauncherToTheMainScreen() throws Exception {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        // Printed for whoever reads the run; nothing is asserted on this text.
        System.out.println("StartActivity shows: " + ((TextView) privacy.findViewById(R.id.tv_privacy_content)).getText());
        privacy.findViewById(R.id.btn_agree).performClick();
        assertTrue(start.isFinishing());

        Intent toLauncher = shadowOf(start).getNextStartedActivity();
        assertEquals(LauncherActivity.class.getName(), toLauncher.getComponent().getClassName());
        // Built from the Intent StartActivity produced, so the launcher sees exactly what it would
        // at runtime.
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, toLauncher).setup().get();
        System.out.println("LauncherActivity: asking the config server at " + server.baseUrl());
        // The launcher waits on a reply from the server, so the test polls for up to 10 s of real
        // time instead of relying on one looper drain.
        Intent toMain = Screens.waitForStart(launcher, 10000);
        assertNotNull("the launcher goes on to the main screen", toMain);
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());

        // The launcher's Intent is reused so MainActivity gets the same extras.
        MainActivity main = Screens.open(MainActivity.class, toMain);
        QMUITabSegment tabs = main.findViewById(R.id.tabs);
        StringBuilder shown = new StringBuilder();
        // Joins the tab titles with " / "; for example, three tabs give "A / B / C".
        for (int i = 0; i < tabs.getTabCount(); i++) {
            shown.append(i == 0 ? "" : " / ").append(tabs.getTab(i).getText());
        }
        System.out.println("MainActivity tabs: " + shown);
        assertEquals("首页 / 图文攻略 / 个人中心", shown.toString());

        // A second start must show no new dialog and go straight to the launcher, because agreeing
        // was remembered.
        int dialogs = ShadowDialog.getShownDialogs().size();
        StartActivity again = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        assertEquals(LauncherActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusingFinishesTheApp() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_refuse).performClick();
        assertTrue(start.isFinishing());
        // Refusing starts nothing and closes the dialog.
        assertNull(shadowOf(start).getNextStartedActivity());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
