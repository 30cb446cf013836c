/*
 * Carries one picked media file's path, name, size, duration, type and dimensions as a MediaItem;
 * size and duration each keep a raw number and a display string, and the duration pair is set in
 * one call.
 */
package com.pritevex.three.pinyin.entity;

import com.quexin.pickmedialib.MediaItem;

public class MediaModel implements MediaItem {
    private String path;
    private String name;
    private long sizeV;
    private String size;
    private long durationV;
    private String duration;
    private String mimeType;
    private int width;
    private int height;
    /** 0 image, 1 audio, 2 video. */
    private int flag;

    @Override
    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSizeV(long sizeV) {
        this.sizeV = sizeV;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(long durationV, String duration) {
        this.durationV = durationV;
        this.duration = duration;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getFlag() {
        return flag;
    }

    /**
     * This numbering differs from the type codes in PickOptions, which are 1 image, 2 video and 3
     * audio.
     */
    public void setFlag(int flag) {
        this.flag = flag;
    }

    @Override
    public boolean equals(Object o) {
        // Equality and hash use only the path, so two entries for the same file compare equal
        // whatever their other fields hold; two null paths are also equal.
        return o instanceof MediaModel && java.util.Objects.equals(path, ((MediaModel) o).path);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(path);
    }
}
