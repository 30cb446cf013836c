/*
 * Runs one scenario against both SimplePlayer activities. Each gets a title and an address in its
 * Intent, and the test checks four things: the MediaPlayer it creates has started, tapping the
 * title bar enters full screen, the first back only leaves full screen while the second finishes,
 * and destroying the activity releases the player. setUp registers the address with
 * ShadowMediaPlayer before any player is made, so the shadow can prepare it.
 */
package com.pritevex.three.pinyin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;

import com.pritevex.three.pinyin.ads.AdConfig;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Both video screens: play the address, show the title, back leaves full screen, leaving releases. */
@RunWith(RobolectricTestRunner.class)
public class SimplePlayerTest {
    /**
     * Never fetched: ShadowMediaPlayer plays from the media info registered for this data source.
     */
    private static final String URL = "https://example.com/erge/little-star.mp4";

    @Before
    public void setUp() {
        AdConfig.adDisabled = true;
        // Registers 60000 ms of media with a preparation delay of 0 ms, so the player can reach
        // STARTED within a single looper drain.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL), new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    private void playsAndLeaves(Class<? extends Activity> type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type)
                .putExtra("title", "小星星").putExtra("rawId", URL);
        // A one-slot array, so the lambda can hand out the player the screen creates, which the
        // activity gives no direct access to.
        MediaPlayer[] created = new MediaPlayer[1];
        ShadowMediaPlayer.setCreateListener((media, shadow) -> created[0] = media);
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(type, intent).setup();
        // Drains what setup posted, so preparation and start have run before the state is read.
        shadowOf(Looper.getMainLooper()).idle();
        Activity activity = screen.get();
        assertEquals("小星星", ((QMUITopBarLayout) activity.findViewById(R.id.topbar)).getTitleView().getText().toString());
        NiceVideoPlayer player = activity.findViewById(R.id.video_player);
        MediaPlayer media = created[0];
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(media).getState());
        View title = Screens.withText(player, "小星星");

        ((View) title.getParent()).performClick();
        assertTrue(player.isFullScreen());
        // With full screen active, back only leaves it and keeps the activity open.
        activity.onBackPressed();
        assertFalse(player.isFullScreen());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // Drives the rest of the lifecycle; END is the ShadowMediaPlayer state after release().
        screen.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(media).getState());
    }

    @Test
    public void activityPlayer() {
        playsAndLeaves(com.pritevex.three.pinyin.activity.SimplePlayer.class);
    }

    @Test
    public void activtyPlayer() {
        playsAndLeaves(com.pritevex.three.pinyin.activty.SimplePlayer.class);
    }
}
