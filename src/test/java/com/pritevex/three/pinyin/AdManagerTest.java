/*
 * Robolectric tests that drive real screens and AdManager with ads switched on, counting
 * AdCloseEvent and AdDialogCloseEvent posts on EventBus. Each test taps views, runs the main
 * looper until idle and reads the dialogs and started activities Robolectric recorded, so an ad
 * dialog is found as the latest shown dialog. setUp restores every AdConfig switch and code id,
 * because these fields are static and would otherwise leak between tests.
 */
package com.pritevex.three.pinyin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.openadsdk.FilterWord;
import com.pritevex.three.pinyin.activity.SettingActivity;
import com.pritevex.three.pinyin.activity.SpellingActivity;
import com.pritevex.three.pinyin.ads.AdCloseEvent;
import com.pritevex.three.pinyin.ads.AdConfig;
import com.pritevex.three.pinyin.ads.AdDialogCloseEvent;
import com.pritevex.three.pinyin.ads.AdManager;
import com.pritevex.three.pinyin.ads.AdSdkHelper;
import com.pritevex.three.pinyin.ads.DislikeDialog;
import com.pritevex.three.pinyin.fragment.Tab3Frament;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Ads in the screens (banner, dislike, the reward dialog) and AdManager's counting rules. */
@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    /**
     * Bumped by the subscribers below; each test gets a new instance, so both start at 0.
     */
    private int closes, dialogCloses;

    @Subscribe
    public void onClose(AdCloseEvent event) {
        closes++;
    }

    @Subscribe
    public void onDialogClose(AdDialogCloseEvent event) {
        dialogCloses++;
    }

    @Before
    public void setUp() throws Exception {
        // Screens of earlier tests stay registered on the default bus: a fresh one.
        java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        // Setting the static field to null makes the next getDefault build a new bus, so
        // subscribers left from earlier tests never see this test's events.
        bus.set(null, null);
        EventBus.getDefault().register(this);
        AdSdkHelper.init(null);
        // Runs any work that init queued on the main looper before the test begins.
        idle();
        AdConfig.adDisabled = false;
        AdConfig.adEnabled = true;
        AdConfig.adMode = 0;
        AdConfig.interstitialCount = 0;
        AdConfig.fullScreenCount = 0;
        AdConfig.setFeedCodeId("887000001");
        AdConfig.setInterstitialCodeId("947000001");
        AdConfig.setFullScreenCodeId("947000002");
        AdConfig.setBannerCodeId("947000003");
    }

    private static void idle() {
        // Runs every task queued on the main looper, so posted work finishes before the next
        // assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bannerShowsInTheScreensContainerAndDislikeRemovesIt() {
        SettingActivity screen = Screens.open(SettingActivity.class, new Intent());
        FrameLayout container = screen.findViewById(R.id.bannerView);
        assertEquals(1, container.getChildCount());
        // The banner's close control is found by its "×" text, and tapping it opens the
        // DislikeDialog.
        Screens.withText(container, "×").performClick();
        DislikeDialog dislike = (DislikeDialog) ShadowDialog.getLatestDialog();
        ListView list = dislike.findViewById(R.id.lv_dislike_custom);
        List<String> words = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            words.add(((FilterWord) list.getAdapter().getItem(i)).getName());
        }
        assertEquals("[不感兴趣, 看过了, 屏蔽此广告主, 屏蔽此类广告]", words.toString());
        // Picking the fourth reason, at index 3, is expected to close the dialog and remove the
        // banner from its container.
        list.performItemClick(null, 3, 3);
        assertFalse(dislike.isShowing());
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void modeZeroAsksFirstAndTheTappedScreenOpensAfterTheAd() {
        MainActivity main = Screens.open(MainActivity.class, new Intent());
        // Adapter position 3 of the tab list is the item that leads to SpellingActivity.
        View spelling = ((RecyclerView) main.findViewById(R.id.tab)).findViewHolderForAdapterPosition(3).itemView;
        spelling.performClick();
        idle();
        AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(ask.isShowing());
        // Declining closes the prompt with no close event and no screen started.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(ask.isShowing());
        assertEquals(0, closes);
        assertNull(shadowOf(main).getNextStartedActivity());

        spelling.performClick();
        idle();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Dialog ad = ShadowDialog.getLatestDialog();
        // The ad is showing and the screen is still waiting; only tapping 关闭 lets SpellingActivity
        // start.
        assertNull(shadowOf(main).getNextStartedActivity());
        Screens.withText(ad.getWindow().getDecorView(), "关闭").performClick();
        idle();
        assertFalse(ad.isShowing());
        assertEquals(SpellingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void writingTabCopiesOnlyAfterTheModeTwoAdCloses() {
        AdConfig.adMode = 2;
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Tab3Frament tab = new Tab3Frament();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        idle();
        // In mode 2 the copy tap shows an ad first, so the clipboard stays empty until the ad
        // closes.
        tab.getView().findViewById(R.id.copy_btn).performClick();
        idle();
        ClipboardManager clipboard = (ClipboardManager) host.getSystemService(Context.CLIPBOARD_SERVICE);
        assertFalse(clipboard.hasPrimaryClip());
        Dialog ad = ShadowDialog.getLatestDialog();
        Screens.withText(ad.getWindow().getDecorView(), "关闭").performClick();
        idle();
        TextView line = tab.getView().findViewById(R.id.title);
        // After the ad closes, the clipboard holds the text of the title view.
        assertEquals(line.getText().toString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** The numbers of the calls that showed an ad. */
    private static String shows(Runnable call, int times) {
        // A call counts when the shown-dialog total grew during it; numbering starts at 1, so
        // seven calls can yield "1 4 7".
        StringBuilder shown = new StringBuilder();
        for (int i = 1; i <= times; i++) {
            int before = ShadowDialog.getShownDialogs().size();
            call.run();
            idle();
            if (ShadowDialog.getShownDialogs().size() > before) shown.append(' ').append(i);
        }
        return shown.toString().trim();
    }

    @Test
    public void countRules() {
        AdManager ads = AdManager.getInstance().withActivity(Robolectric.buildActivity(Activity.class).setup().get());
        AdConfig.maxInterstitialCount = 2;
        // With a limit of 2 the expected pattern is one show, then two skips; the 4 closes match
        // the four skipped calls 2, 3, 5 and 6.
        assertEquals("1 4 7", shows(ads::showInterstitialAd, 7));
        assertEquals(4, closes);
        AdConfig.maxFullScreenCount = 1;
        // With a limit of 1, shows come on calls 1 and 3; the 2 dialog closes match the skipped
        // calls 2 and 4, and the counter ends back at 0.
        assertEquals("1 3", shows(ads::showFullScreenAd, 4));
        assertEquals(2, dialogCloses);
        assertEquals(0, AdConfig.fullScreenCount);

        AdConfig.adDisabled = true;
        AdConfig.interstitialCount = 0;
        AdConfig.fullScreenCount = 0;
        ads.showInterstitialAd();
        ads.showFullScreenAd();
        // With adDisabled, each call is expected to post its close event at once and show nothing,
        // so closes go from 4 to 5 and dialog closes go from 2 to 3.
        assertEquals("5 3", closes + " " + dialogCloses);
        assertEquals("", shows(ads::showInterstitialAd, 2));
    }
}
