/*
 * Runs MainActivity's home tab under Robolectric against a database seeded with 85 poets and 155
 * poems. Each test taps a banner page, tab icon, list row or the more link, then checks the intent
 * that tap started and what the opened screen shows. Setup turns ads off and replaces the default
 * EventBus before each test, so taps open screens directly and no screen from an earlier test
 * catches this test's events. tapHome opens one MainActivity per test and reuses it for every
 * later tap. The ad test turns ads back on and steps through the reward dialog and the full-screen
 * ad before a screen may open.
 */
package com.pritevex.three.pinyin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDebug;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import com.pritevex.three.pinyin.activity.ArticleDetailActivity;
import com.pritevex.three.pinyin.activity.MoreActivity;
import com.pritevex.three.pinyin.activity.PinyinActivity;
import com.pritevex.three.pinyin.activity.SpellingActivity;
import com.pritevex.three.pinyin.ads.AdConfig;
import com.pritevex.three.pinyin.ads.AdSdkHelper;
import com.pritevex.three.pinyin.entity.CardModel;
import com.pritevex.three.pinyin.entity.DataModel;
import com.pritevex.three.pinyin.helper.StoryDatabase;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.youth.banner.Banner;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

/** The home tab of MainActivity: every tap, through showAd, opens its screen; the article page it opens. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
    private MainActivity main;

    @Before
    public void seedDatabase() throws Exception {
        // With ads off, a tap opens its screen at once;
        // withAdsTheScreenOpensAfterTheRewardAdCloses switches them back on for itself.
        AdConfig.adDisabled = true;
        // Screens of earlier tests are never destroyed and stay subscribed to the default bus,
        // where the first HomeFrament would take this test's ad-closed event: start a fresh bus.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        // The field is private and static, so it must be made accessible, and set takes a null
        // receiver; the next EventBus.getDefault() then builds a new bus.
        bus.setAccessible(true);
        bus.set(null, null);
        // Both tables are emptied before the inserts, so the row counts the tests rely on are
        // exact whatever the database held before.
        SQLiteDatabase db = new StoryDatabase().openDatabase(RuntimeEnvironment.getApplication());
        db.delete("shiren", null, null);
        db.delete("gushientity", null, null);
        // The tests expect 85 poets; the more-poets grid holds 60 of them and starts at 诗人25, and
        // 85 - 60 = 25.
        for (int i = 0; i < 85; i++) {
            db.execSQL("insert into shiren (zuozhe, content, chaodai, image) values (?, ?, ?, ?)",
                    new Object[]{"诗人" + i, "<p>生平" + i + "</p>", "唐", "file:///poet" + i + ".png"});
        }
        // The tests expect 155 poems; the first home poem row is 诗55, and 155 - 100 = 55.
        for (int i = 0; i < 155; i++) {
            db.execSQL("insert into gushientity (title, zuozhe, content, chaodai, shangxi, yiwen) values (?, ?, ?, ?, ?, ?)",
                    new Object[]{"诗" + i, "作者" + i, "<p>诗句" + i + "</p>", "宋", "赏析", "译文"});
        }
        // The connection is closed here, so the only open connections left are the app's own;
        // morePoetsGridOpensThePoetPage checks that none of those stays open.
        db.close();
    }

    /**
     * Opens MainActivity on the first call only, taps the row at that adapter position, and
     * returns the intent that starts within 3000 ms, or null if none starts.
     */
    private Intent tapHome(int listId, int position) throws Exception {
        if (main == null) {
            main = Screens.open(MainActivity.class, new Intent());
        }
        RecyclerView list = main.findViewById(listId);
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so positions
        // must be on screen.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        return Screens.waitForStart(main, 3000);
    }

    private static String title(Activity screen) {
        return title(screen, R.id.topbar);
    }

    /**
     * PinyinActivity's bar is found through ViewIds.topBar, not R.id.topbar, so that screen passes
     * its own id.
     */
    private static String title(Activity screen, int topBarId) {
        return ((QMUITopBarLayout) screen.findViewById(topBarId)).getTopBar().getTitle().toString();
    }

    private static String page(ArticleDetailActivity detail) throws Exception {
        android.webkit.WebView web = detail.findViewById(R.id.webView);
        // The WebView shadow records the last loadDataWithBaseURL call; the test fails if nothing
        // is loaded within 30000 ms.
        assertTrue(Screens.waitUntil(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null, 30000));
        return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void bannerTapOpensThePreviewOfThatImage() throws Exception {
        main = Screens.open(MainActivity.class, new Intent());
        Banner banner = main.findViewById(R.id.banner);
        // The RecyclerView inside Banner's ViewPager2 holds the pages, and getRealPosition maps
        // the shown adapter position to an index into CardModel.getRecommend().
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        int shown = banner.getCurrentItem();
        pages.findViewHolderForAdapterPosition(shown).itemView.performClick();
        Intent preview = Screens.waitForStart(main, 3000);
        assertEquals(Intent.ACTION_VIEW, preview.getAction());
        assertEquals(CardModel.getRecommend().get(banner.getAdapter().getRealPosition(shown)), preview.getDataString());
    }

    @Test
    public void tabIconsOpenThePinyinTablesAndSpelling() throws Exception {
        // The first two titles contain full-width spaces and are compared exactly.
        String[] titles = {"声　母", "韵　母", "整体认读"};
        for (int i = 0; i < 3; i++) {
            Intent next = tapHome(R.id.tab, i);
            assertEquals(PinyinActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(titles[i], title(Screens.open(PinyinActivity.class, next), ViewIds.topBar));
        }
        // The fourth icon opens SpellingActivity instead of a pinyin table.
        assertEquals(SpellingActivity.class.getName(), tapHome(R.id.tab, 3).getComponent().getClassName());
    }

    @Test
    public void poetTapShowsThePoetPage() throws Exception {
        Intent next = tapHome(R.id.list1, 1);
        // Poet pages carry type 3, and poem pages carry type 1.
        assertEquals(3, next.getIntExtra("type", 0));
        ArticleDetailActivity detail = Screens.open(ArticleDetailActivity.class, next);
        assertEquals("诗人1", title(detail));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.img).getVisibility());
        assertTrue(page(detail).contains("生平1"));
        // page is called a second time and returns the same recorded data.
        assertFalse("the missing notes leave no \"null\"", page(detail).contains("null"));
    }

    @Test
    public void poemTapShowsThePoemPageWithoutImage() throws Exception {
        Intent next = tapHome(R.id.list2, 0);
        assertEquals(1, next.getIntExtra("type", 0));
        ArticleDetailActivity detail = Screens.open(ArticleDetailActivity.class, next);
        assertEquals("诗55", title(detail));
        assertEquals(View.GONE, detail.findViewById(R.id.img).getVisibility());
        assertTrue(page(detail).contains("诗句55"));
    }

    @Test
    public void morePoetsGridOpensThePoetPage() throws Exception {
        main = Screens.open(MainActivity.class, new Intent());
        main.findViewById(R.id.more1).performClick();
        Intent next = Screens.waitForStart(main, 3000);
        MoreActivity more = Screens.open(MoreActivity.class, next);
        assertEquals("更多诗人", title(more));
        // SQLiteDebug lists every open database, so this checks that MoreActivity has closed its
        // connection by the time it shows.
        for (SQLiteDebug.DbStats open : SQLiteDebug.getDatabaseInfo().dbStats) {
            assertFalse(open.dbName, open.dbName.contains("gushi.db"));
        }
        RecyclerView grid = more.findViewById(R.id.list1);
        assertEquals(60, grid.getAdapter().getItemCount());
        View first = grid.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("诗人25", ((TextView) first.findViewById(R.id.title)).getText().toString());
        first.performClick();
        // The grid click is read back at once, with no wait, so the grid's click must start the
        // screen without delay.
        Intent detail = shadowOf(more).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(3, detail.getIntExtra("type", 0));
        assertEquals("诗人25", ((DataModel) detail.getSerializableExtra("model")).getName());
    }

    @Test
    public void withAdsTheScreenOpensAfterTheRewardAdCloses() throws Exception {
        AdSdkHelper.init(null);
        // Idling runs anything init posted to the main looper before the slot ids and switches
        // below are set.
        shadowOf(Looper.getMainLooper()).idle();
        AdConfig.setBannerCodeId("banner");
        AdConfig.setInterstitialCodeId("interstitial");
        AdConfig.setFullScreenCodeId("full");
        AdConfig.adDisabled = false;
        AdConfig.adEnabled = true;
        // adMode 0 and zeroed counters give the fixed sequence this test walks through: reward
        // dialog, then full-screen ad, then the screen.
        AdConfig.adMode = 0;
        AdConfig.interstitialCount = 0;
        AdConfig.fullScreenCount = 0;

        // With ads on, the tap starts nothing within 3000 ms; the reward dialog comes first.
        assertNull("nothing opens before the ad", tapHome(R.id.list1, 0));
        AlertDialog reward = (AlertDialog) ShadowDialog.getLatestDialog();
        reward.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling after the positive button lets the full-screen ad dialog appear.
        shadowOf(Looper.getMainLooper()).idle();
        View close = Screens.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "关闭");
        assertNotNull("the full-screen ad shows", close);
        // Nothing has started while the full-screen ad is up; only its close button lets the
        // screen open.
        assertNull(shadowOf(main).getNextStartedActivity());
        close.performClick();
        Intent next = Screens.waitForStart(main, 3000);
        assertEquals(3, next.getIntExtra("type", 0));

        ArticleDetailActivity detail = Screens.open(ArticleDetailActivity.class, next);
        assertEquals("诗人0", title(detail));
        ViewGroup bannerView = detail.findViewById(R.id.bannerView);
        assertTrue("the banner ad shows", Screens.waitUntil(() -> bannerView.getChildCount() > 0, 3000));
    }

    @Test
    public void articleHtmlIsCleanedBeforeLoading() throws Exception {
        // The input holds an entry-title heading, a styled img, a link, a literal null and text
        // after a ► mark; the page must keep the img with width 100% and height auto, keep the
        // link text without its href, and drop the heading, the null and everything from ► on.
        DataModel model = new DataModel().setTitle("文").setContent("<h1 class=\"entry-title\">标题</h1>"
                + "<p>甲<img src=\"a.png\" style=\"width:10px\"><a href=\"http://x.cn\">链接</a>null乙►以后</p>");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleDetailActivity.class)
                .putExtra("model", model).putExtra("type", 1);
        String html = page(Screens.open(ArticleDetailActivity.class, intent));
        assertTrue(html, html.contains("<img src=\"a.png\" width=\"100%\" height=\"auto\">"));
        assertTrue(html, html.contains("<a>链接</a>乙"));
        assertFalse(html, html.contains("style") || html.contains("href") || html.contains("以后")
                || html.contains("null") || html.contains("标题"));
    }
}
