/*
 * Hosts Tab3Frament in a bare FragmentActivity and drives the writing features through it. The
 * tests cover sample lines with next, back and copy; WriteActivity1 converting text to pinyin and
 * saving notes with an image into LitePal; ShowNoteActivity; long-press delete; and the HTML
 * clean-up in ArticleDetailActivity. Screens the tab starts are caught as Intents on the host and
 * then built from those Intents. Every activity goes through the local open, which records its
 * controller so closeScreens can destroy it after each test.
 */
package com.pritevex.three.pinyin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pritevex.three.pinyin.activity.PickerMediaActivity;
import com.pritevex.three.pinyin.activty.ArticleDetailActivity;
import com.pritevex.three.pinyin.activty.ShowNoteActivity;
import com.pritevex.three.pinyin.activty.WriteActivity1;
import com.pritevex.three.pinyin.adapter.NoteAdapter;
import com.pritevex.three.pinyin.ads.AdConfig;
import com.pritevex.three.pinyin.data.NoteRepository;
import com.pritevex.three.pinyin.entity.DataModel;
import com.pritevex.three.pinyin.entity.MediaModel;
import com.pritevex.three.pinyin.fragment.Tab3Frament;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The writing tab (Tab3Frament in a plain FragmentActivity) and the note screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class WritingTabTest {
    /**
     * Controllers of every activity a test opened, in opening order; closeScreens destroys each of
     * them.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private FragmentActivity host;
    private View tab;

    @Before
    public void showTab() {
        AdConfig.adDisabled = true;
        // Granted on the application shadow before any screen opens, so it holds for all of them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        // A null Intent is fine here because the plain FragmentActivity reads no extras.
        host = open(FragmentActivity.class, null);
        Tab3Frament fragment = new Tab3Frament();
        // commitNow attaches the fragment at once, so after the idle its view is ready to read.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
        tab = fragment.getView();
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void showsASampleLineNextPicksAnotherCopyPutsItOnTheClipboard() {
        Set<String> samples = new HashSet<>();
        // Samples carry a prefix ending in "、" before the text the tab shows, so only what follows
        // the first "、" is kept. indexOf gives -1 when the mark is absent, and +1 then keeps the
        // whole string.
        for (DataModel sample : NoteRepository.getSamples()) {
            samples.add(sample.getContent().substring(sample.getContent().indexOf("、") + 1));
        }
        TextView line = tab.findViewById(R.id.title);
        String first = line.getText().toString();
        assertTrue(first, samples.contains(first));
        Set<String> seen = new HashSet<>();
        // Forty clicks, alternating next and back. Every line shown must be a sample, and more
        // than one distinct line must appear.
        for (int i = 0; i < 40; i++) {
            tab.findViewById(i % 2 == 0 ? R.id.next_btn : R.id.back_btn).performClick();
            assertTrue(samples.contains(line.getText().toString()));
            seen.add(line.getText().toString());
        }
        assertTrue("back/next pick other lines", seen.size() > 1);

        tab.findViewById(R.id.copy_btn).performClick();
        idle();
        ClipboardManager clipboard = (ClipboardManager) host.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(line.getText().toString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制完成", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addWritesANoteWithItsPinyinAndImageAndTheListShowsItNewestFirst() {
        WriteActivity1 write = openWriter();
        // An empty field makes start show a dialog instead of converting.
        type(write, "");
        write.findViewById(R.id.start).performClick();
        assertTrue(Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("输入内容为空"));

        type(write, "我爱拼音");
        write.findViewById(R.id.start).performClick();
        // The conversion shows in R.id.title as space-separated syllables with tone marks.
        assertEquals("wǒ ài pīn yīn", ((TextView) write.findViewById(R.id.title)).getText().toString());

        write.findViewById(R.id.add).performClick();
        // The picker is started for a result with type 1 and max 1. The test answers it directly
        // with one MediaModel in the pickerMedia extra, so the picker never opens.
        ShadowActivity.IntentForResult pick = shadowOf(write).getNextStartedActivityForResult();
        assertEquals(PickerMediaActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals(1, pick.intent.getIntExtra("type", 0));
        assertEquals(1, pick.intent.getIntExtra("max", 0));
        MediaModel image = new MediaModel();
        image.setPath("/sdcard/DCIM/park.jpg");
        ArrayList<MediaModel> picked = new ArrayList<>();
        picked.add(image);
        shadowOf(write).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("pickerMedia", picked));

        save(write);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(write.isFinishing());
        // Newest id first, so get(0) is the note just saved.
        List<DataModel> stored = LitePal.order("id desc").find(DataModel.class);
        assertEquals(1, stored.size());
        assertEquals("我爱拼音", stored.get(0).getTitle());
        assertEquals("wǒ ài pīn yīn", stored.get(0).getContent());
        assertEquals("/sdcard/DCIM/park.jpg", stored.get(0).getImg());

        writeNote("小猫");
        // Newest first, as the list shows it; shownTitles idles first so the tab's reload after
        // the writer closes has run.
        assertEquals("[小猫, 我爱拼音]", shownTitles().toString());
    }

    @Test
    public void saveRefusesAnEmptyKeywordAndANoteNotYetConverted() {
        WriteActivity1 write = openWriter();
        // Whitespace alone counts as an empty keyword.
        type(write, "  ");
        save(write);
        assertEquals("请输入关键词", ShadowToast.getTextOfLatestToast());

        type(write, "小鸟");
        save(write);
        // Without a conversion, save neither stores nor closes; R.id.title still shows its default
        // text.
        assertEquals("暂无内容", ((TextView) write.findViewById(R.id.title)).getText().toString());
        assertFalse(write.isFinishing());
        assertTrue(LitePal.order("id desc").find(DataModel.class).isEmpty());
    }

    @Test
    public void tappingANoteShowsItLongPressDeletesIt() {
        WriteActivity1 write = openWriter();
        type(write, "小鸟");
        // The first save without a conversion leaves the default text in R.id.title, and the
        // second save stores that text as the content, which is why this note later shows it.
        save(write);
        save(write);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        writeNote("秋天");
        RecyclerView rv = tab.findViewById(R.id.rv);
        // Position 0 is the newest note.
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        Intent show = shadowOf(host).getNextStartedActivity();
        assertEquals(ShowNoteActivity.class.getName(), show.getComponent().getClassName());
        ShowNoteActivity note = open(ShowNoteActivity.class, show);
        assertEquals("标题：秋天", ((TextView) note.findViewById(R.id.title)).getText().toString());
        // The content line starts with a newline and two tabs.
        assertEquals("内容：\n\t\tqiū tiān", ((TextView) note.findViewById(R.id.content)).getText().toString());

        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        note = open(ShowNoteActivity.class, shadowOf(host).getNextStartedActivity());
        assertEquals("标题：小鸟", ((TextView) note.findViewById(R.id.title)).getText().toString());
        assertEquals("暂无内容", ((TextView) note.findViewById(R.id.content)).getText().toString());

        // performLongClick returns true only if a listener handled the press.
        assertTrue(rv.findViewHolderForAdapterPosition(1).itemView.performLongClick());
        idle();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(Screens.texts(ask.getWindow().getDecorView()).contains("确定要删除这条笔记吗？"));
        // The button is found by its label in the dialog's window; performClick returns true only
        // if it has a click listener.
        assertTrue(Screens.withText(ask.getWindow().getDecorView(), "删除").performClick());
        idle();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // After the delete, both the list and the database hold only the other note.
        assertEquals("[秋天]", shownTitles().toString());
        List<DataModel> stored = LitePal.order("id desc").find(DataModel.class);
        assertEquals(1, stored.size());
        assertEquals("秋天", stored.get(0).getTitle());
    }

    @Test
    public void articleDetailShowsTheTitleAndTheContentCleanedByJsoup() throws Exception {
        // The input has a single-content div, holding a styled img and a link, followed by a
        // reply-read div. The asserts expect only the single-content part to survive, with style
        // and href removed and the image sized to width 100% and height auto.
        DataModel article = new DataModel().setTitle("春晓").setContent("<div class=\"single-content\">"
                + "<p>春眠不觉晓</p><img src=\"a.png\" style=\"width:20px\"><a href=\"http://x/\">原文</a></div>"
                + "<div class=\"reply-read\">回复可读</div>");
        ArticleDetailActivity.launch(host, article);
        ArticleDetailActivity detail = open(ArticleDetailActivity.class, shadowOf(host).getNextStartedActivity());
        assertEquals("春晓", ((QMUITopBarLayout) detail.findViewById(R.id.topbar)).getTitleView().getText().toString());
        android.webkit.WebView web = detail.findViewById(R.id.webView);
        // The cleaned HTML is loaded after setup rather than during it, so the test polls for up
        // to 5 s of real time.
        assertTrue(Screens.waitUntil(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null, 5000));
        String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("春眠不觉晓") && html.contains("<a>原文</a>"));
        assertTrue(html, html.contains("width=\"100%\"") && html.contains("height=\"auto\""));
        assertFalse(html, html.contains("style=") || html.contains("href") || html.contains("回复可读"));
    }

    private WriteActivity1 openWriter() {
        tab.findViewById(R.id.tianjia_btn).performClick();
        idle();
        // The writer is started on the host activity, which is where the fragment's starts show
        // up.
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(WriteActivity1.class.getName(), intent.getComponent().getClassName());
        return open(WriteActivity1.class, intent);
    }

    private void writeNote(String text) {
        WriteActivity1 write = openWriter();
        type(write, text);
        write.findViewById(R.id.start).performClick();
        save(write);
    }

    private void save(WriteActivity1 write) {
        // Save is a top-bar item found by its label; performClick returns false if it has no
        // listener, which the assert catches.
        assertTrue(Screens.withText(write.findViewById(R.id.topBar), "保存").performClick());
        idle();
    }

    private List<String> shownTitles() {
        idle();
        // Reads the adapter's items rather than the row views, so rows that were never laid out
        // still count.
        NoteAdapter adapter = (NoteAdapter) ((RecyclerView) tab.findViewById(R.id.rv)).getAdapter();
        List<String> titles = new ArrayList<>();
        for (DataModel note : Screens.items(adapter)) {
            titles.add(note.getTitle());
        }
        return titles;
    }

    /**
     * Like Screens.open, but it also records the controller so closeScreens destroys the activity
     * after the test.
     */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        idle();
        return controller.get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity activity, String text) {
        ((TextView) activity.findViewById(R.id.et)).setText(text);
    }
}
