/*
 * Robolectric tests for the main screen's second tab with ads disabled: each test opens
 * MainActivity and selects tab index 1, then taps banners, icons and list rows and checks the
 * Intent each tap starts, often opening that screen too and reading its top bar title or loaded
 * HTML. The helpers share one pattern: tap a row's itemView, idle the main looper, then take the
 * next started activity Robolectric recorded, failing if none was started.
 */
package com.pritevex.three.pinyin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pritevex.three.pinyin.activity.ArticleDetailActivity;
import com.pritevex.three.pinyin.activity.MoreActivity;
import com.pritevex.three.pinyin.activity.ShareActivity;
import com.pritevex.three.pinyin.adapter.QuestionAdapter;
import com.pritevex.three.pinyin.adapter.TabImageAdapter;
import com.pritevex.three.pinyin.ads.AdConfig;
import com.pritevex.three.pinyin.decoration.GridSpacingItemDecoration;
import com.pritevex.three.pinyin.entity.ArticleModel;
import com.pritevex.three.pinyin.entity.CardModel;
import com.pritevex.three.pinyin.fragment.Tab2Frament;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.youth.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** The second tab of the main screen (图文攻略) and the screens its taps open, ads off. */
@RunWith(RobolectricTestRunner.class)
public class ArticlesTabTest {
    private MainActivity main;
    private View tab2;

    @Before
    public void openSecondTab() {
        // Set before the screen opens, so no ad dialog comes between a tap and the screen it
        // starts.
        AdConfig.adDisabled = true;
        main = Screens.open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        ((QMUITabSegment) main.findViewById(R.id.tabs)).selectTab(1);
        idle();
        // Several fragments may be attached, and only the resumed Tab2Frament is the visible tab.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof Tab2Frament && f.isResumed()) {
                tab2 = f.getView();
            }
        }
        assertNotNull("the second tab shows Tab2Frament", tab2);
    }

    @Test
    public void bannerTapPreviewsThatNewestImage() {
        Banner banner = tab2.findViewById(R.id.banner);
        assertEquals(CardModel.getNewest().size(), banner.getRealCount());
        // Position 3 is a pager position; getRealPosition(3) below maps it back to its index in
        // getNewest.
        banner.setCurrentItem(3, false);
        idle();
        // ViewPager2 keeps its pages in an inner RecyclerView, its first child, so the current
        // page can be tapped like a list row.
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        tap(pages, banner.getCurrentItem());
        Intent preview = next(main);
        assertEquals(Intent.ACTION_VIEW, preview.getAction());
        assertEquals(CardModel.getNewest().get(banner.getAdapter().getRealPosition(3)), preview.getDataString());
        assertEquals("image/*", preview.getType());
    }

    @Test
    public void tabIconsOpenTheFourStoryListsAndAStoryOpensItsPage() throws Exception {
        RecyclerView icons = tab2.findViewById(R.id.tab);
        // Row i holds the expected top bar title of list i and the yuedu label that every row of
        // that list carries.
        String[][] lists = {{"科普", "益智故事"}, {"卡通", "睡前故事"}, {"童话", "童话故事"}, {"国学", "寓言故事"}};
        ShareActivity share = null;
        for (int i = 0; i < lists.length; i++) {
            tap(icons, i);
            Intent toList = next(main);
            assertEquals(ShareActivity.class.getName(), toList.getComponent().getClassName());
            // The icon's position goes to ShareActivity as the "type" extra.
            assertEquals(i, toList.getIntExtra("type", -1));
            share = Screens.open(ShareActivity.class, toList);
            assertEquals(lists[i][0], title(share));
            QuestionAdapter rows = (QuestionAdapter) ((RecyclerView) share.findViewById(R.id.list1)).getAdapter();
            assertTrue(lists[i][1] + " rows", rows.getItemCount() > 1);
            for (int r = 0; r < rows.getItemCount(); r++) {
                assertEquals(lists[i][1], rows.getItem(r).getYuedu());
            }
        }
        // share is the last list opened, 国学, and its row 1 opens a story page with type 1.
        RecyclerView rows = share.findViewById(R.id.list1);
        String story = text(rows, 1, R.id.title);
        tap(rows, 1);
        Intent toPage = next(share);
        assertEquals(ArticleDetailActivity.class.getName(), toPage.getComponent().getClassName());
        assertEquals(1, toPage.getIntExtra("type", -1));
        ArticleDetailActivity page = Screens.open(ArticleDetailActivity.class, toPage);
        assertEquals(story, title(page));
        // The loaded HTML must contain the tapped row's title inside “…”的故事.
        assertTrue(html(page).contains("“" + story + "”的故事"));
    }

    @Test
    public void articleListOpensTheArticleReadFromItsFile() throws Exception {
        RecyclerView list = tab2.findViewById(R.id.list1);
        List<ArticleModel> articles = ArticleModel.getData1();
        // The tab shows getData1, which holds the first three articles.
        assertEquals(articles.size(), list.getAdapter().getItemCount());
        assertEquals(articles.get(1).title, text(list, 1, R.id.title));
        tap(list, 1);
        Intent toPage = next(main);
        // From the tab list the page gets type 2 and the row's asset path, so row 1 gives
        // article/2.html.
        assertEquals(2, toPage.getIntExtra("type", -1));
        assertEquals("article/2.html", toPage.getStringExtra("filePath"));
        ArticleDetailActivity page = Screens.open(ArticleDetailActivity.class, toPage);
        assertEquals("认识韵母", title(page));
        // The page reads its text from that asset, so this phrase comes from the file and not from
        // the model.
        assertTrue(html(page).contains("韵母是音节里声母后面的部分"));
    }

    @Test
    public void moreOpensAllArticlesAndOneOpensItsPage() throws Exception {
        tab2.findViewById(R.id.more1).performClick();
        idle();
        Intent toMore = next(main);
        assertEquals(MoreActivity.class.getName(), toMore.getComponent().getClassName());
        // MoreActivity also receives type 2 and shows all the getData3 articles.
        assertEquals(2, toMore.getIntExtra("type", -1));
        MoreActivity more = Screens.open(MoreActivity.class, toMore);
        assertEquals("更多资讯", title(more));
        RecyclerView list = more.findViewById(R.id.list1);
        List<ArticleModel> all = ArticleModel.getData3();
        assertEquals(all.size(), list.getAdapter().getItemCount());
        // The last of five articles, at index 4, is 四声歌.
        int last = all.size() - 1;
        assertEquals("四声歌", text(list, last, R.id.title));
        tap(list, last);
        Intent toPage = next(more);
        assertEquals(2, toPage.getIntExtra("type", -1));
        ArticleDetailActivity page = Screens.open(ArticleDetailActivity.class, toPage);
        assertEquals("四声歌", title(page));
        assertTrue(html(page).contains("一声平，二声扬"));
    }

    @Test
    public void gridSpacingSplitsTheSpacingAcrossColumnsAndTopsOnlyLaterRows() {
        RecyclerView grid = new RecyclerView(main);
        grid.setLayoutManager(new GridLayoutManager(main, 3));
        GridSpacingItemDecoration spacing = new GridSpacingItemDecoration(3, 7, 30);
        grid.addItemDecoration(spacing);
        grid.setAdapter(new TabImageAdapter(Arrays.asList(R.mipmap.ic_img1, R.mipmap.ic_img2, R.mipmap.ic_img3, R.mipmap.ic_img4)));
        grid.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 300, 600);
        // Each row is {left, right, top} for items 0..3. Column c gets left c*10 and right 20 -
        // c*10, so every cell gives up 20 and neighbouring cells are 30 apart; item 3 starts the
        // second row and is the only one with top 7.
        int[][] expected = {{0, 20, 0}, {10, 10, 0}, {20, 0, 0}, {0, 20, 7}};
        for (int i = 0; i < expected.length; i++) {
            Rect out = new Rect();
            spacing.getItemOffsets(out, grid.findViewHolderForAdapterPosition(i).itemView, grid, new RecyclerView.State());
            // Rect takes left, top, right and bottom, hence the reordering; the expected bottom is
            // 0.
            assertEquals("item " + i, new Rect(expected[i][0], expected[i][2], expected[i][1], 0), out);
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    private static Intent next(Activity from) {
        // Takes the next started Intent and consumes it, so a second call sees the following
        // start.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("a tap starts a screen", next);
        return next;
    }

    private static String title(Activity screen) {
        // Each screen keeps its title in the QMUITopBarLayout with the id topbar.
        return ((QMUITopBarLayout) screen.findViewById(R.id.topbar)).getTitleView().getText().toString();
    }

    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    private static String html(ArticleDetailActivity page) throws InterruptedException {
        WebView web = page.findViewById(R.id.webView);
        // The HTML may arrive after the screen opens, so this polls for up to 5000 ms for a
        // loadDataWithBaseURL call before reading it.
        assertTrue("the page loads", Screens.waitUntil(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null, 5000));
        String data = shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertFalse(data.isEmpty());
        return data;
    }
}
