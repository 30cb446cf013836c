/*
 * Checks PickerMediaActivity's grid, selection limits and result, the all-files-access path,
 * MediaScanner's audio filtering, FileSizeUtils, and the fragments that launch the picker. setUp
 * registers a ContentProvider under authority "media" that is backed by in-memory SQLite, so
 * MediaStore URIs resolve to its tables. row writes a real file in a temp folder and inserts a
 * matching row. Dialog text is read through ShadowDialog, and activity results are handed back
 * with receiveResult because Robolectric delivers none by itself.
 */
package com.pritevex.three.pinyin;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.*;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.provider.*;
import android.view.*;
import android.widget.TextView;

import androidx.fragment.app.*;
import androidx.recyclerview.widget.RecyclerView;

import com.pritevex.three.pinyin.activity.PickerMediaActivity;
import com.pritevex.three.pinyin.adapter.MediaPickerAdapter;
import com.pritevex.three.pinyin.ads.AdConfig;
import com.pritevex.three.pinyin.entity.MediaModel;
import com.pritevex.three.pinyin.fragment.*;
import com.pritevex.three.pinyin.helper.*;
import com.hjq.permissions.XXPermissions;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.*;

/** The media picker, the pick library's callers, and the scan rules under them. */
@RunWith(RobolectricTestRunner.class)
public class MediaPickTest {
    /** MediaStore stand-in for authority "media": a SQLite table per kind. */
    public static class Media extends ContentProvider {
        /**
         * SQLiteDatabase.create(null) is in-memory, so each provider built in setUp starts empty.
         */
        private final SQLiteDatabase db = SQLiteDatabase.create(null);

        public boolean onCreate() {
            for (String t : new String[]{"images", "video", "audio"}) {
                // Columns carry no types, so SQLite accepts whatever row inserts.
                db.execSQL("create table " + t + " (_data, mime_type, width, height, duration, date_modified)");
            }
            return true;
        }

        public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            return db.query(u.getPathSegments().get(1), p, s, a, null, null, o);
        }

        public Uri insert(Uri u, ContentValues v) {
            db.insert(u.getPathSegments().get(1), null, v);
            // Returns the table URI, not a row URI.
            return u;
        }

        public String getType(Uri u) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    private static final Uri IMG = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AdConfig.adDisabled = true;
        // MediaStore URIs use authority "media", so the queries and inserts below reach this
        // provider.
        Robolectric.buildContentProvider(Media.class).create("media");
    }

    /** A MediaStore row for a file of `bytes` bytes (none made when negative). */
    private String row(Uri table, String name, int bytes, String mime, long millis, long modified) throws Exception {
        File f = new File(tmp.getRoot(), name);
        // gone.mp3 uses -1, so its row points at a file that does not exist.
        if (bytes >= 0) Files.write(f.toPath(), new byte[bytes]);
        ContentValues v = new ContentValues();
        v.put("_data", f.getPath());
        v.put("mime_type", mime);
        v.put("duration", millis);
        // Rows are ordered by this value: a, b and c get 3, 2 and 1 and show in that order, while
        // d.gif, at 4, is not shown at all.
        v.put("date_modified", modified);
        ctx.getContentResolver().insert(table, v);
        return f.getPath();
    }

    private void setAccess(int mode) {
        // Sets MANAGE_EXTERNAL_STORAGE for this app's uid; MODE_IGNORED refuses access and
        // MODE_ALLOWED grants it.
        shadowOf(ctx.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                ctx.getApplicationInfo().uid, ctx.getPackageName(), mode);
    }

    private static String tip() {
        return Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).trim();
    }

    private static List<String> paths(List<? extends MediaModel> items) {
        List<String> out = new ArrayList<>();
        for (MediaModel m : items) out.add(m.getPath());
        return out;
    }

    private static List<MediaModel> grid(Activity p) throws Exception {
        RecyclerView grid = p.findViewById(R.id.recycler_picker_media);
        // The wait's result is not checked; an empty grid shows up in the later assertions.
        Screens.waitUntil(() -> grid.getAdapter().getItemCount() > 0 && grid.getChildCount() > 0, 5000);
        return Screens.items((MediaPickerAdapter) grid.getAdapter());
    }

    private static void tap(Activity p, int position) {
        ((RecyclerView) p.findViewById(R.id.recycler_picker_media)).getChildAt(position).performClick();
        // Idling runs what the click posted, such as a limit tip.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void confirm(Activity p) {
        p.findViewById(R.id.top_bar_right_text).performClick();
    }

    @Test
    public void pickerShowsTheImagesAndReturnsThePicks() throws Exception {
        String a = row(IMG, "a.jpg", 5, "image/jpeg", 0, 3), b = row(IMG, "b.png", 5, "image/png", 0, 2);
        String c = row(IMG, "c.webp", 5, "image/webp", 0, 1);
        row(IMG, "d.gif", 5, "image/gif", 0, 4);
        PickerMediaActivity p = Screens.open(PickerMediaActivity.class, new Intent(ctx, PickerMediaActivity.class)
                .putExtra("type", 1).putExtra("max", 2).putExtra("min", 2));
        assertEquals("选择图片", ((QMUITopBarLayout) p.findViewById(R.id.topBar)).getTitleView().getText().toString());
        assertEquals(Arrays.asList(a, b, c), paths(grid(p)));

        confirm(p);
        // With nothing picked, confirm shows a tip; with one picked it shows the minimum; a third
        // pick shows the maximum and leaves a and b chosen.
        assertEquals("请选择图片", tip());
        tap(p, 0);
        confirm(p);
        assertEquals("最少2张图片", tip());
        tap(p, 1);
        tap(p, 2);
        assertEquals("最多2张图片", tip());
        confirm(p);
        assertTrue(p.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(p).getResultCode());
        // Picks come back in tap order under pickerMedia.
        assertEquals(Arrays.asList(a, b), paths((List<MediaModel>) shadowOf(p).getResultIntent().getSerializableExtra("pickerMedia")));
    }

    @Test
    public void refusedAccessOffersThePermissionScreenAndReturningRescans() throws Exception {
        setAccess(AppOpsManager.MODE_IGNORED);
        PickerMediaActivity p = Screens.open(PickerMediaActivity.class, new Intent(ctx, PickerMediaActivity.class).putExtra("type", 2));
        ViewGroup empty = p.findViewById(R.id.empty_view);
        assertTrue(Screens.texts(empty).contains("未授予访问存储权限，无法访问本地视频！"));
        // The last child of the empty view is the authorise button.
        TextView button = (TextView) empty.getChildAt(empty.getChildCount() - 1);
        assertEquals("去授权", button.getText().toString());
        button.performClick();
        IntentForResult asked = shadowOf(p).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, asked.intent.getAction());
        assertEquals(XXPermissions.REQUEST_CODE, asked.requestCode);

        setAccess(AppOpsManager.MODE_ALLOWED);
        // Access is granted before the result arrives, so even a cancelled return rescans: first
        // the loading text, then 暂无视频 because no video rows exist.
        shadowOf(p).receiveResult(asked.intent, Activity.RESULT_CANCELED, null);
        assertTrue(Screens.texts(empty).contains("正在加载..."));
        Screens.waitUntil(() -> Screens.texts(empty).contains("暂无视频"), 5000);
        assertEquals("暂无视频", Screens.texts(empty).trim());
    }

    @Test
    public void audioScanDropsMissingEmptyAndShortFiles() throws Exception {
        Uri audio = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        row(audio, "gone.mp3", -1, "audio/mpeg", 5000, 5);
        row(audio, "empty.mp3", 0, "audio/mpeg", 5000, 4);
        row(audio, "short.mp3", 3, "audio/mpeg", 999, 3);
        // Expected to be the only survivor: gone has no file, empty is 0 bytes, and short lasts
        // 999 ms; 61500 ms shows as 01:01.
        String ok = row(audio, "ok.mp3", 3, "audio/mpeg", 61500, 2);
        List<MediaModel> found = new ArrayList<>();
        MediaScanner.scanAudio(Robolectric.setupActivity(Activity.class), found::addAll);
        // The callback may run off the test thread, so the test polls until the list fills.
        Screens.waitUntil(() -> !found.isEmpty(), 5000);
        assertEquals(Arrays.asList(ok), paths(found));
        assertEquals("01:01", found.get(0).getDuration());
    }

    @Test
    public void fileSizesStepBy1024() throws Exception {
        // Zero prints without decimals; 1536 / 1024 gives 1.50KB, and 5 << 20 is 5 × 1024 × 1024
        // bytes.
        assertEquals("0B", FileSizeUtils.formatFileSize(0));
        assertEquals("512.00B", FileSizeUtils.formatFileSize(512));
        assertEquals("1.50KB", FileSizeUtils.formatFileSize(1536));
        assertEquals("5.00MB", FileSizeUtils.formatFileSize(5L << 20));
        assertEquals("2.00GB", FileSizeUtils.formatFileSize(2L << 30));
        File video = tmp.newFile("long.mp4");
        try (RandomAccessFile sparse = new RandomAccessFile(video, "rw")) {
            // setLength makes a 3 GiB sparse file without writing it; 3 << 30 exceeds
            // Integer.MAX_VALUE, so this checks long sizes.
            sparse.setLength(3L << 30);
        }
        assertEquals("3.00GB", FileSizeUtils.formatFileSize(FileSizeUtils.getFileSize(video)));
    }

    private static FragmentActivity host(Fragment f) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the view before requireView is called.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return host;
    }

    private static IntentForResult launched(FragmentActivity host, int type, int max) {
        // Checks that the fragment started the picker for a result, with the expected type and
        // max.
        IntentForResult asked = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(PickerMediaActivity.class.getName(), asked.intent.getComponent().getClassName());
        assertEquals(type, asked.intent.getIntExtra("type", 0));
        assertEquals(max, asked.intent.getIntExtra("max", 0));
        return asked;
    }

    @Test
    public void testFragmentButtonsPickAndTellWhatWasPicked() throws Exception {
        row(IMG, "a.jpg", 5, "image/jpeg", 0, 2);
        String b = row(IMG, "b.jpg", 5, "image/jpeg", 0, 1);
        TestFragment f = new TestFragment();
        FragmentActivity host = host(f);
        f.requireView().findViewById(R.id.pick_one_image).performClick();
        IntentForResult asked = launched(host, 1, 1);
        PickerMediaActivity p = Screens.open(PickerMediaActivity.class, asked.intent);
        grid(p);
        tap(p, 0);
        // With max 1, the second tap leaves b as the pick, and the fragment's tip shows its path.
        tap(p, 1);
        confirm(p);
        shadowOf(host).receiveResult(asked.intent, shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());
        assertEquals(b, tip());

        MediaModel m = new MediaModel();
        // One model twice is enough, since the tips only report the count.
        Intent two = new Intent().putExtra("pickerMedia", new ArrayList<>(Arrays.asList(m, m)));
        int[] buttons = {R.id.pick_images, R.id.pick_videos, R.id.pick_audios};
        String[] tips = {"选择了2张图片", "选择了2个视频", "选择了2个音频"};
        for (int i = 0; i < 3; i++) {
            f.requireView().findViewById(buttons[i]).performClick();
            // The three buttons ask for types 1, 2 and 3, each with up to 9 items.
            asked = launched(host, i + 1, 9);
            shadowOf(host).receiveResult(asked.intent, Activity.RESULT_OK, two);
            assertEquals(tips[i], tip());
        }
    }

    @Test
    public void tab4ChooseButtonAsksForOneImage() {
        Tab4Fragment f = new Tab4Fragment();
        FragmentActivity host = host(f);
        f.requireView().findViewById(R.id.topbar_right_btn).performClick();
        // Only the launch is checked, plus that a cancelled result is taken without failing.
        shadowOf(host).receiveResult(launched(host, 1, 1).intent, Activity.RESULT_CANCELED, null);
    }
}
