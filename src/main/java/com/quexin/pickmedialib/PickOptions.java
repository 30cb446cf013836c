/*
 * Chainable builder for a pick request holding the media type, the maximum and minimum counts and
 * a request code; the defaults are one image and request code 0.
 */
package com.quexin.pickmedialib;

import java.io.Serializable;

public class PickOptions implements Serializable {
    /**
     * These codes go into the "type" extra and differ from MediaModel's flag numbering.
     */
    private static final int TYPE_IMAGE = 1, TYPE_VIDEO = 2, TYPE_AUDIO = 3;

    private int type = TYPE_IMAGE;
    private int maxCount = 1;
    private int minCount = 1;
    private int requestCode;

    public PickOptions ofImage() {
        type = TYPE_IMAGE;
        return this;
    }

    public PickOptions ofVideo() {
        type = TYPE_VIDEO;
        return this;
    }

    public PickOptions ofAudio() {
        type = TYPE_AUDIO;
        return this;
    }

    /**
     * No bound is checked here; the value passes as the "max" extra as given.
     */
    public PickOptions setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    public PickOptions setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public int getType() {
        return type;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public int getMinCount() {
        return minCount;
    }

    public int getRequestCode() {
        return requestCode;
    }
}
