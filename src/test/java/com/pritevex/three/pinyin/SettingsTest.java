/*
 * Robolectric tests that drive the settings, privacy, feedback, about and start screens of both
 * activity packages by clicking views and then reading the Intents they start, the dialogs they
 * show and the pages their WebViews load. ScriptWebView replaces the WebView shadow for the whole
 * class, so every evaluateJavascript call lands in one static list, which setUp clears before each
 * test. The privacy tests call the page's WebViewClient.onPageFinished by hand and compare the
 * recorded scripts. The server tests write a config file into a temporary folder and point the app
 * at it through Screens.startServer.
 */
package com.pritevex.three.pinyin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.pritevex.three.pinyin.activity.FeedbackActivity;
import com.pritevex.three.pinyin.activity.MineActivity;
import com.pritevex.three.pinyin.activity.PrivacyActivity;
import com.pritevex.three.pinyin.activity.SettingActivity;
import com.pritevex.three.pinyin.activty.AboutActivity;
import com.pritevex.three.pinyin.ads.AdConfig;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import configserver.ConfigServer;

/** The settings rows, the privacy terms (both versions), feedback, about and the other start screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SettingsTest.ScriptWebView.class)
public class SettingsTest {
    /** Keeps every script a WebView evaluates (Robolectric's shadow keeps only the last). */
    @Implements(WebView.class)
    public static class ScriptWebView extends ShadowWebView {
        /**
         * Static so the tests can read it without holding the shadow instance; it is shared by
         * every WebView in a test, which is why setUp clears it.
         */
        static final List<String> scripts = new ArrayList<>();

        /**
         * Calling super keeps the base shadow's own bookkeeping, so getLastLoadedUrl and the rest
         * behave as before.
         */
        @Implementation
        @Override
        protected void evaluateJavascript(String script, ValueCallback<String> callback) {
            scripts.add(script);
            super.evaluateJavascript(script, callback);
        }
    }

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Before
    public void setUp() {
        AdConfig.adDisabled = true;
        // Cleared per test because the list is static and would otherwise carry earlier scripts
        // into the exact list comparisons below.
        ScriptWebView.scripts.clear();
    }

    /**
     * Idling after the click lets any work the click posts run before the test checks the result.
     */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reduces the next started Intent to its simple class name, plus the int type extra when
     * present; for example, a PrivacyActivity Intent with type 1 gives "PrivacyActivity 1". Each
     * call consumes that Intent, so the next call sees the following start; if nothing was
     * started, next is null and this throws.
     */
    private static String started(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        String name = next.getComponent().getClassName();
        return name.substring(name.lastIndexOf('.') + 1) + (next.hasExtra("type") ? " " + next.getIntExtra("type", -1) : "");
    }

    /**
     * Reads the title from the QMUI top bar at R.id.topbar, so it only works on screens whose
     * layout has that bar.
     */
    private static String title(Activity activity) {
        return ((QMUITopBarLayout) activity.findViewById(R.id.topbar)).getTopBar().getTitle().toString();
    }

    private static WebView web(Activity activity) {
        return activity.findViewById(R.id.webView);
    }

    /**
     * Polls for up to 10 s of real time, which is needed where the URL comes from a server reply.
     * The shadow is returned even if nothing loaded, leaving the caller's assert to report it.
     */
    private static ShadowWebView loaded(Activity activity) throws InterruptedException {
        ShadowWebView web = shadowOf(web(activity));
        Screens.waitUntil(() -> web.getLastLoadedUrl() != null, 10000);
        return web;
    }

    @Test
    public void settingsTabOpensTermsAndFeedback() {
        MainActivity main = Screens.open(MainActivity.class, new Intent());
        ((QMUITabSegment) main.findViewById(R.id.tabs)).selectTab(2);
        // Drains what the tab switch posted before the rows are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        click(main, R.id.layoutPrivacy);
        assertEquals("PrivacyActivity 0", started(main));
        click(main, R.id.policy);
        assertEquals("PrivacyActivity 1", started(main));
        click(main, R.id.feedback);
        assertEquals("FeedbackActivity", started(main));
    }

    @Test
    public void settingAndMineScreensOpenTheRowsAndCloseOnBack() {
        SettingActivity setting = Screens.open(SettingActivity.class, new Intent());
        assertEquals("个人中心", title(setting));
        click(setting, R.id.layoutPrivacy);
        assertEquals("PrivacyActivity 0", started(setting));
        click(setting, R.id.policy);
        assertEquals("PrivacyActivity 1", started(setting));
        click(setting, R.id.feedback);
        assertEquals("FeedbackActivity", started(setting));
        // The QMUI back button's id comes from the library's R class, not the app's.
        click(setting, com.qmuiteam.qmui.R.id.qmui_topbar_item_left_back);
        assertTrue(setting.isFinishing());

        MineActivity mine = Screens.open(MineActivity.class, new Intent());
        assertEquals("个人中心", title(mine));
        click(mine, R.id.layoutPrivacy);
        assertEquals("PrivacyActivity 0", started(mine));
        click(mine, R.id.feedback);
        assertEquals("FeedbackActivity", started(mine));
        click(mine, com.qmuiteam.qmui.R.id.qmui_topbar_item_left_back);
        assertTrue(mine.isFinishing());
    }

    @Test
    public void privacyScreenLoadsTheAssetPageAndFillsInTheNames() throws Exception {
        // Each case holds the type extra, the expected title and the asset file that should load;
        // type 0 is the privacy page and type 1 the agreement.
        String[][] cases = {{"0", "隐私政策", "privacy_policy.html"}, {"1", "用户协议", "user_agreement.html"}};
        for (String[] c : cases) {
            PrivacyActivity privacy = Screens.open(PrivacyActivity.class,
                    new Intent().putExtra("type", Integer.parseInt(c[0])));
            assertEquals(c[1], title(privacy));
            ShadowWebView web = shadowOf(web(privacy));
            assertEquals("file:///android_asset/" + c[2], web.getLastLoadedUrl());
            // Reads the same asset the WebView was given, to confirm it defines both functions the
            // scripts will call.
            String page = new String(privacy.getAssets().open(c[2]).readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(page.contains("function setCompany(") && page.contains("function textModify("));
            // Cleared so the comparison holds only the scripts sent on page finish, not any sent
            // while the screen started.
            ScriptWebView.scripts.clear();
            // The shadow does not fire page callbacks, so the test calls onPageFinished itself
            // with the URL that was loaded.
            web.getWebViewClient().onPageFinished(web(privacy), web.getLastLoadedUrl());
            // The exact list fixes both the arguments and the order: setCompany first, then
            // textModify.
            assertEquals("[setCompany('拼音学习工作室'), textModify('拼音学习')]", ScriptWebView.scripts.toString());
        }
    }

    @Test
    public void feedbackSubmitShowsTheTipClearsAndCloses() {
        // Two FeedbackActivity classes, one in each package, are held to the same behaviour.
        for (Class<? extends Activity> type : List.of(FeedbackActivity.class,
                com.pritevex.three.pinyin.activty.FeedbackActivity.class)) {
            Activity feedback = Screens.open(type, new Intent());
            assertEquals("建议反馈", title(feedback));
            EditText content = feedback.findViewById(R.id.etContent);
            content.setText("多一些儿歌");
            click(feedback, R.id.btnSubmit);
            Dialog tip = ShadowDialog.getLatestDialog();
            assertTrue(tip.isShowing());
            // Reads all text in the dialog's window, so the check does not depend on which view
            // holds the message.
            assertTrue(Screens.texts(tip.getWindow().getDecorView()).contains("提交成功"));
            // By the time the click's posted work has run, submit has both cleared the field and
            // finished the screen.
            assertEquals("", content.getText().toString());
            assertTrue(feedback.isFinishing());
        }
    }

    @Test
    public void aboutShowsTitleAndVersion() {
        AboutActivity about = Screens.open(AboutActivity.class, new Intent());
        assertEquals("关于我们", title(about));
        assertEquals("V1.9", ((TextView) about.findViewById(R.id.version)).getText().toString());
        click(about, R.id.topbar_right_btn);
        assertTrue(about.isFinishing());
    }

    /**
     * Opens the activty package's PrivacyActivity with type 0 for the privacy page or 1 for the
     * agreement.
     */
    private Activity otherPrivacy(int type) {
        return Screens.open(com.pritevex.three.pinyin.activty.PrivacyActivity.class, new Intent().putExtra("type", type));
    }

    /**
     * Wraps the given entries in an object with empty configs. For example, "a":"p.html" becomes
     * {"configs":{},"policies":{"a":"p.html"}}. TemporaryFolder.newFile fails if the file already
     * exists, so each test may call this only once.
     */
    private File data(String policies) throws Exception {
        File data = temp.newFile("config.json");
        Files.write(data.toPath(), ("{\"configs\":{},\"policies\":{" + policies + "}}").getBytes(StandardCharsets.UTF_8));
        return data;
    }

    @Test
    public void otherPrivacyScreenLoadsThePageTheServerNames() throws Exception {
        // Keys are the app's package name for the privacy page and the package name plus .UserRule
        // for the agreement; each screen is expected to load the named file under baseUrl.
        ConfigServer server = Screens.startServer(data("\"com.pritevex.three.pinyin\":\"p.html\",\"com.pritevex.three.pinyin.UserRule\":\"a.html\""));
        try {
            Activity privacy = otherPrivacy(0);
            assertEquals("隐私政策", title(privacy));
            ShadowWebView web = loaded(privacy);
            assertEquals(server.baseUrl() + "p.html", web.getLastLoadedUrl());
            // A page from the server gets the same two scripts on page finish as the asset page.
            web.getWebViewClient().onPageFinished(web(privacy), web.getLastLoadedUrl());
            assertEquals("[setCompany('拼音学习工作室'), textModify('拼音学习')]", ScriptWebView.scripts.toString());
            Activity agreement = otherPrivacy(1);
            assertEquals("用户协议", title(agreement));
            assertEquals(server.baseUrl() + "a.html", loaded(agreement).getLastLoadedUrl());
        } finally {
            // Stopped in finally so a failing assert does not leave the server running into later
            // tests.
            server.stop();
        }
    }

    @Test
    public void otherPrivacyScreenFallsBackToTheAssetPage() throws Exception {
        // Only an unrelated key is present, so this package has no policy entry.
        File data = data("\"other.app\":\"p.html\"");
        // Starting and at once stopping the server leaves ApiConfig.baseUrl pointing at a port
        // where nothing listens, so the screen's request fails.
        Screens.startServer(data).stop();
        assertEquals("file:///android_asset/privacy_policy.html", loaded(otherPrivacy(0)).getLastLoadedUrl());
        // The failed request must fall back to the asset page without leaving a dialog on screen.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("file:///android_asset/user_agreement.html", loaded(otherPrivacy(1)).getLastLoadedUrl());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Restarted on the same data, the server now answers, but it has no entry for this
        // package, which must also fall back to the asset pages.
        ConfigServer server = Screens.startServer(data);
        try {
            assertEquals("file:///android_asset/privacy_policy.html", loaded(otherPrivacy(0)).getLastLoadedUrl());
            assertEquals("file:///android_asset/user_agreement.html", loaded(otherPrivacy(1)).getLastLoadedUrl());
        } finally {
            server.stop();
        }
    }

    @Test
    public void otherStartScreenAsksOnceThroughThePrivacyDialog() {
        // Built with setup alone, so the checks see the state right after the screen resumes.
        com.pritevex.three.pinyin.activty.StartActivity start =
                Robolectric.buildActivity(com.pritevex.three.pinyin.activty.StartActivity.class).setup().get();
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        // Nothing is started while the dialog waits for an answer.
        assertNull(shadowOf(start).getNextStartedActivity());
        TextView content = privacy.findViewById(R.id.tv_privacy_content);
        Spanned text = (Spanned) content.getText();
        // The links are taken in text order: the first opens the agreement (type 1) and the second
        // the privacy page (type 0).
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        links[0].onClick(content);
        assertEquals("PrivacyActivity 1", started(start));
        links[1].onClick(content);
        assertEquals("PrivacyActivity 0", started(start));
        privacy.findViewById(R.id.btn_agree).performClick();
        assertFalse(privacy.isShowing());
        assertTrue(start.isFinishing());
        assertEquals(com.pritevex.three.pinyin.activty.LauncherActivity.class.getName(),
                shadowOf(start).getNextStartedActivity().getComponent().getClassName());

        // Comparing shown-dialog counts before and after proves the second start opens no dialog
        // once the user has agreed.
        int dialogs = ShadowDialog.getShownDialogs().size();
        Activity again = Robolectric.buildActivity(com.pritevex.three.pinyin.activty.StartActivity.class).setup().get();
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        Intent next = shadowOf(again).getNextStartedActivity();
        assertEquals(com.pritevex.three.pinyin.activty.LauncherActivity.class.getName(), next.getComponent().getClassName());
    }
}
