/*
 * Queries the device's MediaStore for audio, images or videos on a background thread and hands the
 * kept rows to a callback as a list of MediaModel objects. Each scan method builds a projection,
 * sorts newest-modified first, skips rows whose file is missing or reports a size of 0, then fills
 * a MediaModel with path, file name, raw and formatted size, MIME type and, by kind, duration or
 * dimensions. Each model is tagged with a flag: 0 for images, 1 for audio and 2 for videos.
 * FileSizeUtils supplies the size check and size text, and formatDuration supplies the mm:ss
 * string used for display and for filtering. Results are posted back to the activity's UI thread.
 */
package com.pritevex.three.pinyin.helper;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.pritevex.three.pinyin.entity.MediaModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

public class MediaScanner {

    /**
     * Each entry is bound to one placeholder produced by buildMimeSelection, so adding a type here
     * adds a matching "=?" clause as well.
     */
    private static final String[] MIME_TYPES = {
            "image/jpeg",
            "image/png",
            "image/jpg",
            "image/bmp",
            "image/webp"
    };

    /**
     * Joins one MIME_TYPE=? test per entry with "or": for the five types above the loop runs four
     * times and the final append adds the fifth placeholder. At least one entry is needed, since
     * one placeholder is always written.
     */
    private static String buildMimeSelection(String[] mimeTypes) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(MediaStore.Files.FileColumns.MIME_TYPE);
        for (int i = 0; i < mimeTypes.length - 1; i++) {
            stringBuilder.append("=? or ").append(MediaStore.Files.FileColumns.MIME_TYPE);
        }
        stringBuilder.append("=?");
        return stringBuilder.toString();
    }
    /**
     * Starts a new thread on each call and returns at once; nothing happens if either argument is
     * null.
     */
    public static void scanAudio(Activity activity, ResultCallback callback) {
        if (activity == null || callback == null) return;
        new Thread(() -> {
            ArrayList<MediaModel> mediaData = new ArrayList<>();
            Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            String[] proj = {
                    MediaStore.Audio.Media.DATA,
                    MediaStore.Audio.Media.DURATION,
                    MediaStore.Audio.Media.MIME_TYPE,
            };
            // No filter, so every audio row is read, with an empty argument array to match.
            String where = "";
            String[] args = new String[0];
            Cursor cursor = activity.getContentResolver().query(uri, proj, where, args, MediaStore.Audio.Media.DATE_MODIFIED + " desc");
            // The callback fires only when the query yields a cursor; with a null cursor no result
            // is delivered.
            if (cursor != null) {
                // Each column read below is looked up by name, so the projection above must keep
                // it.
                while (cursor.moveToNext()) {
                    String path = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA));
                    File file = new File(path);
                    if (!file.exists()) continue;
                    long fileSize = FileSizeUtils.getFileSize(file);
                    // A size of 0 also stands for a file that could not be opened, so such rows
                    // are dropped too.
                    if (fileSize <= 0) continue;
                    long duration = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.DURATION));
                    if (duration <= 0) continue;
                    String durationStr = formatDuration(duration);
                    // Durations under one second format as "00:00" and are skipped along with zero
                    // or negative ones.
                    if (durationStr.equals("00:00")) continue;
                    MediaModel model = new MediaModel();
                    model.setPath(path);
                    model.setName(file.getName());
                    model.setSizeV(fileSize);
                    model.setSize(FileSizeUtils.formatFileSize(fileSize));
                    model.setDuration(duration, durationStr);
                    model.setMimeType(cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE)));
                    model.setFlag(1);
                    mediaData.add(model);
                }
                cursor.close();
                // The list is built off the main thread but delivered on the UI thread, so the
                // callback may touch views.
                activity.runOnUiThread(() -> {
                    callback.onResult(mediaData);
                });
            }
        }).start();
    }
    public static void scanImages(Activity activity, ResultCallback callback) {
        if (activity == null || callback == null) return;
        new Thread(() -> {
            ArrayList<MediaModel> mediaData = new ArrayList<>();
            Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            String[] proj = {
                    MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media.MIME_TYPE,
                    MediaStore.Images.ImageColumns.WIDTH,
                    MediaStore.Images.ImageColumns.HEIGHT
            };
            // Only rows whose MIME type is one of MIME_TYPES pass, and the same array supplies the
            // selection arguments.
            String where = buildMimeSelection(MIME_TYPES);
            String[] args = MIME_TYPES;
            Cursor cursor = activity.getContentResolver().query(uri, proj, where, args, MediaStore.Images.Media.DATE_MODIFIED + " desc");
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                    File file = new File(path);
                    if (!file.exists()) continue;
                    long fileSize = FileSizeUtils.getFileSize(file);
                    if (fileSize <= 0) continue;
                    MediaModel model = new MediaModel();
                    model.setPath(path);
                    model.setName(file.getName());
                    model.setSizeV(fileSize);
                    model.setSize(FileSizeUtils.formatFileSize(fileSize));
                    model.setMimeType(cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE)));
                    model.setWidth(cursor.getInt(cursor.getColumnIndex(MediaStore.Images.ImageColumns.WIDTH)));
                    model.setHeight(cursor.getInt(cursor.getColumnIndex(MediaStore.Images.ImageColumns.HEIGHT)));
                    model.setFlag(0);
                    mediaData.add(model);
                }
                cursor.close();
                activity.runOnUiThread(() -> {
                    callback.onResult(mediaData);
                });
            }
        }).start();
    }
    /**
     * Same flow as scanAudio, also storing width and height and tagging rows with flag 2.
     */
    public static void scanVideos(Activity activity, ResultCallback callback) {
        if (activity == null || callback == null) return;
        new Thread(() -> {
            ArrayList<MediaModel> mediaData = new ArrayList<>();
            Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            String[] proj = {
                    MediaStore.Video.Media.DATA,
                    MediaStore.Video.Media.DURATION,
                    MediaStore.Video.Media.MIME_TYPE,
                    MediaStore.Video.Media.WIDTH,
                    MediaStore.Video.Media.HEIGHT
            };
            String where = "";
            String[] args = new String[0];
            Cursor cursor = activity.getContentResolver().query(uri, proj, where, args, MediaStore.Video.Media.DATE_MODIFIED + " desc");
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String path = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
                    File file = new File(path);
                    if (!file.exists()) continue;
                    long fileSize = FileSizeUtils.getFileSize(file);
                    if (fileSize <= 0) continue;
                    long duration = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.VideoColumns.DURATION));
                    if (duration <= 0) continue;
                    String durationStr = formatDuration(duration);
                    if (durationStr.equals("00:00")) continue;
                    MediaModel model = new MediaModel();
                    model.setPath(path);
                    model.setName(file.getName());
                    model.setSizeV(fileSize);
                    model.setSize(FileSizeUtils.formatFileSize(fileSize));
                    model.setDuration(duration, durationStr);
                    model.setMimeType(cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE)));
                    model.setWidth(cursor.getInt(cursor.getColumnIndex(MediaStore.Video.VideoColumns.WIDTH)));
                    model.setHeight(cursor.getInt(cursor.getColumnIndex(MediaStore.Video.VideoColumns.HEIGHT)));
                    model.setFlag(2);
                    mediaData.add(model);
                }
                cursor.close();
                activity.runOnUiThread(() -> {
                    callback.onResult(mediaData);
                });
            }
        }).start();
    }
    /**
     * Splits whole seconds into minutes and seconds, dropping leftover milliseconds: 125999 ms
     * gives 125 s, so "02:05". Minutes are not folded into hours, so 3725000 ms gives "62:05".
     */
    public static String formatDuration(long millis) {
        long totalSeconds = millis / 1000;
        long minute = totalSeconds / 60;
        long second = totalSeconds % 60;
        return String.format(Locale.CHINA, "%02d:%02d", minute, second);
    }
    /**
     * Receives the filtered list on the UI thread; the list is empty when no row passes the
     * checks.
     */
    public interface ResultCallback {
        void onResult(ArrayList<MediaModel> list);
    }
}
