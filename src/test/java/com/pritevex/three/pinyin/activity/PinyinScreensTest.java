/*
 * Robolectric tests for the pinyin grid, the spelling list with its drill screen, and the drill's
 * title adapter. Each test registers the few asset clips a tap should play; setUp maps asset
 * descriptors to names by offset so those registrations match what the screens open, and records
 * every player created. A tap is checked through the item's marker view: shown right after the
 * tap, hidden once idle time passes the 400 ms clip length.
 */
package com.pritevex.three.pinyin.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.*;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pritevex.three.pinyin.R;
import com.pritevex.three.pinyin.Screens;
import com.pritevex.three.pinyin.adapter.SpellingChildTitleAdapter;
import com.pritevex.three.pinyin.ads.AdConfig;
import com.pritevex.three.pinyin.helper.PinyinData;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.*;

/** Pinyin grids and spelling drills: a tap plays pinyin/<syllable>.MP3, marking the item meanwhile. */
@RunWith(RobolectricTestRunner.class)
public class PinyinScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Latest MediaPlayer built during the test, set by the create listener; it lets a test inspect
     * a player the screen keeps to itself.
     */
    private MediaPlayer last;

    @Before
    public void setUp() {
        AdConfig.adDisabled = true;
        // assets are told apart by offset: only the clips given to clip() can play
        DataSource.setFileDescriptorTransform((fd, offset) -> "asset@" + offset);
        // Later players replace earlier ones, so last is only the newest.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> last = player);
    }

    private void clip(String syllable) throws Exception {
        // The key uses the same descriptor, start offset and length the screen opens, so after the
        // offset transform above it names that asset. Each clip is 400 ms long with no preparation
        // delay.
        AssetFileDescriptor afd = app.getAssets().openFd("pinyin/" + syllable + ".MP3");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength()),
                new ShadowMediaPlayer.MediaInfo(400, 0));
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static View row(RecyclerView list, int position) {
        // Gives a view only for rows already laid out; an unbound position yields a null holder
        // and this throws.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static List<String> shown(RecyclerView list) {
        // Unchecked cast: the list's adapter must be a BaseQuickAdapter of strings.
        return Screens.items((BaseQuickAdapter<String, ?>) list.getAdapter());
    }

    @Test
    public void pinyinTapPlaysAndMarksTheItemAndPauseReleases() throws Exception {
        clip("e");
        // The launcher only starts an intent; the test takes that intent from the shadow
        // application and builds the screen from it, and idle(0) runs work posted during setup.
        PinyinActivity.Companion.getLauncher().launch(app, "韵　母");
        ActivityController<PinyinActivity> screen = Robolectric.buildActivity(PinyinActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        idle(0);
        assertEquals("韵　母", ((QMUITopBarLayout) screen.get().findViewById(R.id.topBar)).getTopBar().getTitle().toString());
        RecyclerView grid = screen.get().findViewById(R.id.recycler_pinyin);
        // Finals are shown four per row, one cell for each PinyinData final.
        assertEquals(4, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(PinyinData.getFinals().size(), grid.getAdapter().getItemCount());

        // Only the e clip is registered, so item 2 has to be the one that plays it; its marker
        // shows during the 400 ms clip and is gone after 500 ms.
        row(grid, 2).performClick();
        idle(0);
        assertEquals(View.VISIBLE, row(grid, 2).findViewById(R.id.iv_item2).getVisibility());
        idle(500);
        assertEquals(View.GONE, row(grid, 2).findViewById(R.id.iv_item2).getVisibility());

        // Pausing the screen while a tap plays must release the player, leaving its shadow in END.
        row(grid, 2).performClick();
        screen.pause();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(last).getState());
    }

    @Test
    public void spellingOpensTheDrillWhoseTitlesSwitchAndTapsPlay() throws Exception {
        clip("nie");
        SpellingActivity spelling = Screens.open(SpellingActivity.class, new Intent(app, SpellingActivity.class));
        RecyclerView list = spelling.findViewById(R.id.recycler_spelling);
        assertEquals(PinyinData.getSpellingList(), shown(list));
        // Row 1 of the spelling list opens the drill for d, t, n and l, passed as the
        // paramsStrings extra.
        row(list, 1).performClick();
        Intent toChild = shadowOf(spelling).getNextStartedActivity();
        assertEquals(Arrays.asList("d", "t", "n", "l"), toChild.getStringArrayListExtra("paramsStrings"));

        SpellingChildActivity child = Screens.open(SpellingChildActivity.class, toChild);
        RecyclerView grid = child.findViewById(R.id.recycler_spelling_child);
        // The grid may start hidden, so the test waits up to 3000 ms for it to show.
        assertTrue(Screens.waitUntil(() -> grid.getVisibility() == View.VISIBLE, 3000));
        RecyclerView titles = child.findViewById(R.id.recycler_spelling_child_title);
        assertEquals(PinyinData.getD().get(0), shown(grid));
        // Tapping title 2 swaps the grid to the third group of PinyinData.getD(); nie is then
        // looked up there so its cell plays the registered clip.
        row(titles, 2).performClick();
        idle(0);
        assertEquals(PinyinData.getD().get(2), shown(grid));
        int nie = shown(grid).indexOf("nie");
        row(grid, nie).performClick();
        idle(0);
        assertEquals(View.VISIBLE, row(grid, nie).findViewById(R.id.iv_item).getVisibility());
        idle(500);
        assertEquals(View.GONE, row(grid, nie).findViewById(R.id.iv_item).getVisibility());
        // An empty paramsStrings list makes the drill finish at once.
        toChild.putStringArrayListExtra("paramsStrings", new ArrayList<>());
        assertTrue(Screens.open(SpellingChildActivity.class, toChild).isFinishing());
    }

    @Test
    public void selectionRedrawsOldAndNewRowsOnlyOnChange() {
        // Starts with position 0 selected, as the first call below shows.
        SpellingChildTitleAdapter adapter = new SpellingChildTitleAdapter(new ArrayList<>(Arrays.asList("b", "p", "m")));
        List<Integer> redrawn = new ArrayList<>();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeChanged(int start, int count) {
                redrawn.add(start);
            }
        });
        // Reselecting 0 and selecting 3, past the last of three items, both return false and
        // redraw nothing; moving to 2 redraws the old row 0 and then the new row 2.
        assertFalse(adapter.setSelectedPosition(0));
        assertFalse(adapter.setSelectedPosition(3));
        assertTrue(adapter.setSelectedPosition(2));
        assertEquals(Arrays.asList(0, 2), redrawn);
    }
}
