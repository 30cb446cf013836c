/*
 * Runs both LauncherActivity classes against a local ConfigServer that serves a JSON file from a
 * temp folder, and checks which AdConfig and AdBaseActivity statics each answer produces and where
 * startup goes. Each test writes an answer with serve, resets the statics with reset, launches
 * through Robolectric and waits up to 15 s for MainActivity. The statics outlive a launch, so
 * reset must run before every launch that is compared; configRules does this for each row.
 * server.requests() counts requests across all launches in one test, and tearDown stops the
 * server.
 */
package com.pritevex.three.pinyin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;

import com.pritevex.three.pinyin.activity.LauncherActivity;
import com.pritevex.three.pinyin.ads.AdBaseActivity;
import com.pritevex.three.pinyin.ads.AdConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import configserver.ConfigServer;

/** Both launchers against the config server stand-in: what they make of its answers, where they go. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    /**
     * Both classes share a simple name, in packages activity and activty, so each is kept under
     * its full name.
     */
    private static final Class<?> LAUNCHER = LauncherActivity.class, OTHER_LAUNCHER = com.pritevex.three.pinyin.activty.LauncherActivity.class;
    /**
     * Spliced into obj; slotIdsFromTheDefaultKeyShowTheSplashAndSkipGoesOn shows appName, huawei,
     * vivo, xiaomi and oppo landing as channel, feed, interstitial, full-screen and banner ids.
     */
    private static final String IDS = "\"appName\":\"5000001\",\"huawei\":\"887000001\",\"vivo\":\"947000001\",\"xiaomi\":\"947000002\",\"oppo\":\"947000003\"";
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private File data;
    private ConfigServer server;

    @Before
    public void setUp() throws Exception {
        // The file exists only once serve writes it; until then every request is answered 500.
        data = new File(tmp.getRoot(), "config.json");
        server = Screens.startServer(data);
        // Channel 1 and an empty feed id make the launcher ask the default key.
        reset(false);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** known: the slot ids are already stored, so the launcher asks for the channel's key. */
    private static void reset(boolean known) {
        AdConfig.adDisabled = false;
        AdConfig.adEnabled = true;
        AdConfig.showSplash = true;
        AdConfig.adMode = 0;
        AdConfig.maxInterstitialCount = 8;
        AdConfig.maxFullScreenCount = 6;
        // A zero delay keeps the launch from waiting before ads.
        AdBaseActivity.adDelayMillis = 0;
        // Known ids use channel 5000001, the second key serve writes.
        AdConfig.setAppChannel(known ? "5000001" : "1");
        AdConfig.setFeedCodeId(known ? "887000001" : "");
        AdConfig.setInterstitialCodeId("");
        AdConfig.setFullScreenCodeId("");
        AdConfig.setBannerCodeId("");
    }

    /** The server answers both keys with this config. */
    private void serve(String config) throws Exception {
        // The same config is stored under the package name and under 5000001, so the outcome does
        // not depend on which key the launcher asks.
        Files.writeString(data.toPath(), "{\"configs\":{\"com.pritevex.three.pinyin\":" + config + ",\"5000001\":" + config + "}}");
    }

    @SuppressWarnings("unchecked")
    private static Activity launch(Class<?> type) {
        // setup runs create, start and resume, so the config request is under way when this
        // returns.
        return Robolectric.buildActivity((Class<Activity>) type).setup().get();
    }

    private static void goesToMain(Activity launcher) throws InterruptedException {
        // 15000 ms leaves room for the request, its retries and the move to the main screen.
        assertEquals(MainActivity.class.getName(), Screens.waitForStart(launcher, 15000).getComponent().getClassName());
    }

    @Test
    public void adsOffGoStraightToTheMainScreen() throws Exception {
        // The "1" entry of "1.1" must leave ads disabled and the splash container empty.
        serve("{\"code\":200,\"obj\":{" + IDS + ",\"1\":\"1.1\"}}");
        Activity launcher = launch(LAUNCHER);
        goesToMain(launcher);
        assertTrue(AdConfig.adDisabled);
        assertEquals(0, ((ViewGroup) launcher.findViewById(R.id.splash_container)).getChildCount());
    }

    @Test
    public void slotIdsFromTheDefaultKeyShowTheSplashAndSkipGoesOn() throws Exception {
        serve("{\"code\":200,\"obj\":{" + IDS + "}}");
        Activity launcher = launch(LAUNCHER);
        ViewGroup splash = launcher.findViewById(R.id.splash_container);
        // The splash ad view is added some time after launch, so the test polls for up to 5000 ms.
        assertTrue(Screens.waitUntil(() -> splash.getChildCount() > 0, 5000));
        assertEquals("5000001 887000001 947000001 947000002 947000003", AdConfig.getAppChannel() + " " + AdConfig.getFeedCodeId()
                + " " + AdConfig.getInterstitialCodeId() + " " + AdConfig.getFullScreenCodeId() + " " + AdConfig.getBannerCodeId());
        // While the splash shows, nothing starts until skip is tapped.
        assertNull(shadowOf(launcher).getNextStartedActivity());
        Screens.withText(splash, "跳过").performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theOtherLauncherShowsItsSplashUntilTimeOver() throws Exception {
        serve("{\"code\":200,\"obj\":{" + IDS + "}}");
        Activity launcher = launch(OTHER_LAUNCHER);
        ViewGroup splash = launcher.findViewById(R.id.splash_container);
        assertTrue(Screens.waitUntil(() -> splash.getChildCount() > 0, 5000));
        assertNull(shadowOf(launcher).getNextStartedActivity());
        // The other launcher moves on by itself, with no skip tap.
        goesToMain(launcher);
        assertEquals("887000001", AdConfig.getFeedCodeId());
    }

    @Test
    public void whenTheServerIsGoneTheCacheAnswers() throws Exception {
        // The first launch stores the answer; after the server stops and reset, the second launch
        // still gets feed id 887000001 and adMode 2 from vacation 2.
        serve("{\"code\":200,\"vacation\":2,\"obj\":{" + IDS + "}}");
        goesToMain(launch(LAUNCHER));
        server.stop();
        reset(false);
        goesToMain(launch(LAUNCHER));
        assertEquals("887000001 2 false", AdConfig.getFeedCodeId() + " " + AdConfig.adMode + " " + AdConfig.adDisabled);
    }

    @Test
    public void aFailingServerIsAskedThreeTimesThenStartupGoesOn() throws Exception {
        // No data file: every request is answered 500.
        goesToMain(launch(LAUNCHER));
        // One launch asks three times; the second launch, with known ids, asks three more, making
        // 6.
        assertEquals(3, server.requests());
        assertTrue(AdConfig.adDisabled);
        reset(true);
        goesToMain(launch(LAUNCHER));
        assertEquals(6, server.requests());
    }

    @Test
    public void configRules() throws Exception {
        // For example, vacation 3 with an empty obj gives adMode 3 while the counts stay at
        // reset's 8/6; adDelay "2" on the other launcher gives 120000 ms and showSplash false.
        Object[][] rows = {
                // launcher, slot ids known (channel key), answer -> "adDisabled adMode maxInterstitial/maxFullScreen showSplash adDelayMillis"
                {LAUNCHER, true, "{\"code\":200,\"closeAd\":1,\"vacation\":1,\"obj\":{\"1\":\"0\"}}", "false 1 3/3 true 0"},
                {LAUNCHER, true, "{\"code\":200,\"vacation\":2,\"obj\":{\"status\":\"0\",\"1\":\"1.1\"}}", "true 0 10/8 true 0"},
                {LAUNCHER, true, "{\"code\":200,\"obj\":{\"meizu\":\"5\",\"baidu\":\"x\"}}", "false 0 5/8 true 0"},
                {LAUNCHER, true, "{\"code\":200,\"obj\":{\"meizu\":\"5\",\"wandoujia\":\"2\"}}", "false 2 1/1 true 0"},
                {LAUNCHER, true, "{\"code\":200,\"vacation\":3,\"obj\":{}}", "false 3 8/6 true 0"},
                {LAUNCHER, true, "{\"code\":200,\"closeAd\":1,\"vacation\":2}", "true 0 8/6 true 0"},
                {LAUNCHER, false, "{\"code\":200,\"vacation\":1,\"obj\":{" + IDS + "}}", "false 1 4/3 true 0"},
                {LAUNCHER, false, "{\"code\":200,\"obj\":{\"appName\":\"5000001\"}}", "true 0 10/8 true 0"},
                {OTHER_LAUNCHER, false, "{\"code\":200,\"vacation\":1,\"obj\":{" + IDS + ",\"adMode\":\"3\",\"adDelay\":\"2\",\"zol\":\"1\"}}", "false 3 8/6 false 120000"},
                {OTHER_LAUNCHER, true, "{\"code\":200,\"vacation\":4,\"obj\":{\"status\":\"0\",\"1\":\"1.9\",\"adMode\":\"x\"}}", "true 0 8/6 true 0"},
                {OTHER_LAUNCHER, true, "{\"code\":200,\"closeAd\":1,\"obj\":{\"adMode\":\"5\",\"adDelay\":\"x\"}}", "true 5 8/6 true 0"},
        };
        for (Object[] row : rows) {
            reset((Boolean) row[1]);
            serve((String) row[2]);
            goesToMain(launch((Class<?>) row[0]));
            // The message is the served answer, so a failing row names itself.
            assertEquals(row[2].toString(), row[3], AdConfig.adDisabled + " " + AdConfig.adMode + " " + AdConfig.maxInterstitialCount
                    + "/" + AdConfig.maxFullScreenCount + " " + AdConfig.showSplash + " " + AdBaseActivity.adDelayMillis);
        }
    }
}
