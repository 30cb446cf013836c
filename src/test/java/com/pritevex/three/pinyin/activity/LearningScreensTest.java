/*
 * Robolectric tests that open each learning screen with intent extras, press its views, and check
 * the texts, video shadow state, requested orientation, dialogs, clipboard and media player state
 * that follow. Time moves only when a test idles the main looper, so timers, delayed posts and the
 * layout after a prepared clip are checked right after idle calls. Dialog checks read the most
 * recent dialog from ShadowDialog, so each check must come right after the click that shows that
 * dialog.
 */
package com.pritevex.three.pinyin.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.*;
import android.widget.*;

import com.pritevex.three.pinyin.*;
import com.pritevex.three.pinyin.ads.AdConfig;
import com.pritevex.three.pinyin.entity.*;
import com.pritevex.three.pinyin.helper.*;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.*;

/** Rhyme videos, poems, Chinese to pinyin, typing practice. */
@RunWith(RobolectricTestRunner.class)
public class LearningScreensTest {
    /**
     * Application context from Robolectric; it builds the explicit intents and supplies the
     * clipboard service read in the pinyin test.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // The flag is static and so outlives a single test; setting it before each test keeps it
        // true for every screen opened below, whatever an earlier test left it at.
        AdConfig.adDisabled = true;
    }

    /**
     * Copies the extras of the given intent onto an explicit intent for the type, so callers pass
     * a bare new Intent() only as an extras holder; an empty one opens the screen with no extras.
     */
    private <T extends Activity> T open(Class<T> type, Intent extras) {
        return Screens.open(type, new Intent(app, type).putExtras(extras));
    }

    /**
     * Advances the main looper's clock by ms and runs whatever becomes due; the tests have no
     * other source of elapsed time, so timers and delayed posts fire only here.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Throws ClassCastException if the id is not a TextView; EditText ids such as et_pinyin work
     * because EditText extends TextView.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    /**
     * Returns null once the latest dialog is dismissed, so a stale dialog's texts are never
     * matched; if no dialog was ever shown, getLatestDialog gives null and this throws.
     */
    private static TextView inDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog.isShowing() ? (TextView) Screens.withText(dialog.getWindow().getDecorView(), text) : null;
    }

    /**
     * A screen plays the expected rhyme only when both its title text and the path handed to the
     * VideoView match the model.
     */
    private static void assertPlaying(NurseryRhymeActivity screen, NurseryRhymeModel expected) {
        assertEquals(expected.getTitle(), text(screen, R.id.tv_title));
        assertEquals(expected.getUrl(), shadowOf((VideoView) screen.findViewById(R.id.video_view)).getVideoPath());
    }

    @Test
    public void rhymeMenuPreviousNextAndTheFrameChooseWhatShows() {
        // Extra position 2 selects the third category, whose videos come from
        // PinyinData.getVideos(2) and whose top bar title is checked below.
        NurseryRhymeActivity screen = open(NurseryRhymeActivity.class, new Intent().putExtra("position", 2));
        List<NurseryRhymeModel> videos = PinyinData.getVideos(2);
        assertEquals("生活认知", ((QMUITopBarLayout) screen.findViewById(R.id.topbar)).getTopBar().getTitle().toString());
        assertPlaying(screen, videos.get(0));
        // Previous from the first video wraps to the last, and next from the last wraps back to
        // the first.
        click(screen, R.id.ib_previous);
        assertPlaying(screen, videos.get(videos.size() - 1));
        click(screen, R.id.ib_next);
        assertPlaying(screen, videos.get(0));
        // Tapping the title opens a list dialog; clicking the parent of the row text picks video 2
        // and must close the dialog.
        click(screen, R.id.tv_title);
        ((View) inDialog(videos.get(2).getTitle()).getParent()).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertPlaying(screen, videos.get(2));

        // Tapping the frame asks for landscape; the first back only returns to portrait and keeps
        // the screen, the second back finishes it.
        click(screen, R.id.qfl_video);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, screen.getRequestedOrientation());
        screen.onBackPressed();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, screen.getRequestedOrientation());
        assertFalse(screen.isFinishing());
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void preparedRhymePlaysPausesAndSeeks() throws Exception {
        NurseryRhymeActivity screen = open(NurseryRhymeActivity.class, new Intent().putExtra("position", 0));
        ShadowVideoView video = shadowOf((VideoView) screen.findViewById(R.id.video_view));
        // The 0x0 size matters only to frame fitting; here the clip supplies the 125000 ms
        // duration for the total time label.
        MediaPlayer player = clip(0, 0);
        // Calling the prepared listener by hand plays the part of the VideoView finishing
        // preparation; the screen must start playback and show 125 s as 02:05.
        video.getOnPreparedListener().onPrepared(player);
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        assertEquals("02:05", text(screen, R.id.tv_time2));

        // Play toggles: this first click pauses the clip that started on prepare.
        click(screen, R.id.ib_play);
        assertEquals(ShadowVideoView.PAUSE, video.getCurrentVideoState());
        ((SeekBar) screen.findViewById(R.id.sb_video)).setProgress(65000);
        // Moving the seek bar to 65000 ms updates the elapsed label to 01:05 (65 s) while paused,
        // and the next click resumes from that position.
        assertEquals("01:05", text(screen, R.id.tv_time1));
        click(screen, R.id.ib_play);
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        assertEquals(65000, ((VideoView) screen.findViewById(R.id.video_view)).getCurrentPosition());

        // Back from the background the view prepares the clip again: it keeps its place, paused.
        click(screen, R.id.ib_play);
        // A second prepare with the same player must not restart at zero; the idle lets any posted
        // restore run before the checks.
        video.getOnPreparedListener().onPrepared(player);
        idle(100);
        assertEquals(ShadowVideoView.PAUSE, video.getCurrentVideoState());
        assertEquals(65000, ((VideoView) screen.findViewById(R.id.video_view)).getCurrentPosition());
        // 3725000 ms is 3725 s, that is 62 min 5 s, so minutes are not folded into hours; 999 ms
        // truncates to 00:00.
        assertEquals("62:05", MediaScanner.formatDuration(3725000));
        assertEquals("00:00", MediaScanner.formatDuration(999));
    }

    /** A prepared clip of this many pixels. */
    private static MediaPlayer clip(int width, int height) throws Exception {
        // Registers a 125000 ms clip with no preparation delay under the data source "clip"; the
        // shadow player prepares only sources registered this way.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("clip"), new ShadowMediaPlayer.MediaInfo(125000, 0));
        // The anonymous subclass reports the given size, so each call can pose a clip of any width
        // and height.
        MediaPlayer player = new MediaPlayer() {
            @Override
            public int getVideoWidth() {
                return width;
            }

            @Override
            public int getVideoHeight() {
                return height;
            }
        };
        player.setDataSource("clip");
        // Prepared synchronously, so the returned player is already prepared when it is handed to
        // the listener.
        player.prepare();
        return player;
    }

    /**
     * With a null clip only the current layout is measured; otherwise the clip goes to the
     * prepared listener first. The idle lets the resized frame lay out before its size is read as
     * "WxH".
     */
    private static String frameSize(ActivityController<NurseryRhymeActivity> controller, MediaPlayer clip) {
        if (clip != null) {
            shadowOf((VideoView) controller.get().findViewById(R.id.video_view)).getOnPreparedListener().onPrepared(clip);
        }
        idle(100);
        View frame = controller.get().findViewById(R.id.qfl_video);
        return frame.getWidth() + "x" + frame.getHeight();
    }

    private static void turn(ActivityController<NurseryRhymeActivity> controller, String orientation) {
        // Qualifiers such as +land or +port change the resource configuration, and
        // configurationChange hands it to the running activity through the same controller.
        RuntimeEnvironment.setQualifiers(orientation);
        controller.configurationChange(RuntimeEnvironment.getApplication().getResources().getConfiguration());
    }

    @Test
    public void rhymeFrameFitsEachVideoWithinThePortraitFrame() throws Exception {
        ActivityController<NurseryRhymeActivity> controller = Robolectric.buildActivity(NurseryRhymeActivity.class).setup();
        // The empty frame in portrait gives the bounds every later size is compared with.
        String portrait = frameSize(controller, null);
        String[] bounds = portrait.split("x");
        int width = Integer.parseInt(bounds[0]), height = Integer.parseInt(bounds[1]);
        // A clip twice as wide as the frame keeps the full width and half the height: for a
        // 1080x600 frame a 2160x600 clip gives 1080x300, and a 1080x1200 clip gives 540x600.
        String wide = frameSize(controller, clip(width * 2, height));
        assertEquals(width + "x" + height / 2, wide);
        assertEquals(width / 2 + "x" + height, frameSize(controller, clip(width, height * 2)));
        // Fitting the wide clip again after the tall one must give the first result, so one fit
        // does not carry into the next.
        assertEquals(wide, frameSize(controller, clip(width * 2, height)));

        // After a landscape turn with a tall clip, returning to portrait without a new clip must
        // refit that clip to the portrait bounds, width/2 by height.
        turn(controller, "+land");
        frameSize(controller, clip(width, height * 2));
        turn(controller, "+port");
        assertEquals(width / 2 + "x" + height, frameSize(controller, null));
    }

    @Test
    public void poemShowsPlaysWhenReadyAndToggles() {
        TangPoetryModel poem = new TangPoetryModel();
        poem.setTitle("静夜思");
        poem.setAuthor("李白");
        poem.setContent("床前明月光");
        poem.setAudio("https://example.com/jingyesi.mp3");
        // 60000 ms of audio with a 300 ms preparation delay, keyed by the poem's audio URL so the
        // screen's player can prepare it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(poem.getAudio()), new ShadowMediaPlayer.MediaInfo(60000, 300));
        TangPoetryActivity screen = open(TangPoetryActivity.class, new Intent().putExtra("TangPoetryModel", poem));
        assertEquals("静夜思李白床前明月光", text(screen, R.id.tv_title) + text(screen, R.id.tv_author) + text(screen, R.id.tv_content));
        // The content must use the very poetry typeface instance held by App, not an equal copy.
        assertSame(App.getContext().getPoetryTypeface(), ((TextView) screen.findViewById(R.id.tv_content)).getTypeface());
        MediaPlayer player = TangPoetryActivity.getMediaPlayer(screen);
        // From here any call on the player in a state it does not allow fails the test instead of
        // being logged.
        shadowOf(player).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
        assertFalse(player.isPlaying());
        // The first tap starts preparation: the play icon hides while loading, and idling through
        // the 300 ms delay must hide the progress bar.
        click(screen, R.id.play_layout);
        assertEquals(View.GONE, screen.findViewById(R.id.iv_play).getVisibility());
        idle(300);
        assertEquals(View.GONE, screen.findViewById(R.id.pb_load_poetry).getVisibility());
        // Each pass checks the state, then taps to toggle: playing, paused, playing again, with
        // iv_play visible only while playing.
        for (boolean playing : new boolean[]{true, false, true}) {
            assertEquals(playing, player.isPlaying());
            assertEquals(playing ? View.VISIBLE : View.GONE, screen.findViewById(R.id.iv_play).getVisibility());
            click(screen, R.id.play_layout);
        }
        // Without the TangPoetryModel extra the screen finishes at once.
        assertTrue(open(TangPoetryActivity.class, new Intent()).isFinishing());

        // A second screen is torn down without ever being played; with ASSERT set, pause, stop and
        // destroy must not call the player in a disallowed state.
        ActivityController<TangPoetryActivity> closed = Robolectric.buildActivity(TangPoetryActivity.class,
                new Intent(app, TangPoetryActivity.class).putExtra("TangPoetryModel", poem)).setup();
        shadowOf(TangPoetryActivity.getMediaPlayer(closed.get())).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
        closed.pause().stop().destroy();
    }

    @Test
    public void chineseBecomesTonedPinyinAndIsCopied() {
        HanToPinyinActivity screen = open(HanToPinyinActivity.class, new Intent());
        // With both fields empty, copy and convert each show their own warning dialog.
        click(screen, R.id.btn_copy);
        assertNotNull(inDialog("没有可复制内容！"));
        click(screen, R.id.btn_convert);
        assertNotNull(inDialog("请输入或者粘贴中文！"));

        ((TextView) screen.findViewById(R.id.et_han)).setText("你好");
        // Each character becomes toned pinyin, and the syllables are joined with commas.
        click(screen, R.id.btn_convert);
        assertEquals("nǐ,hǎo", text(screen, R.id.et_pinyin));
        click(screen, R.id.btn_copy);
        assertNotNull(inDialog("复制成功~"));
        // The copied text must be the converted result, as the first item of the system
        // clipboard's primary clip.
        assertEquals("nǐ,hǎo", app.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());

        ((TextView) screen.findViewById(R.id.et_pinyin)).setText("ni hao");
        click(screen, R.id.btn_convert);
        assertEquals("ni hao", text(screen, R.id.et_pinyin));
    }

    @Test
    public void typingIsTimedAndCommitCountsMatches() {
        WriteTypeActivity screen = open(WriteTypeActivity.class, new Intent());
        // The practice text is the title2 of one of the HomeModel entries, and the count label
        // gives its length in characters.
        String target = text(screen, R.id.content);
        assertTrue(HomeModel.getDatas().stream().anyMatch(m -> m.title2.equals(target)));
        assertEquals("共" + target.length() + "字", text(screen, R.id.count_word));
        // Three idle seconds with nothing typed keep the clock at 00:00, so timing starts with the
        // first input.
        idle(3000);
        assertEquals("00:00", text(screen, R.id.time));

        ((TextView) screen.findViewById(R.id.edittext)).setText(target.substring(0, 3) + "X");
        // After the first three characters plus an X are typed, two seconds show as 00:02.
        idle(2000);
        assertEquals("00:02", text(screen, R.id.time));
        // The commit dialog reports 3 matched characters; confirming resets the clock to 00:00,
        // and the second round checks that the reset screen can commit again.
        for (int round = 0; round < 2; round++) {
            click(screen, R.id.commit);
            assertNotNull(inDialog("3"));
            inDialog("确定").performClick();
            assertEquals("00:00", text(screen, R.id.time));
        }
    }
}
