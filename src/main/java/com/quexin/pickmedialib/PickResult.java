/*
 * Holds a pick's outcome, the request code from its options and the picked items as MediaItem.
 */
package com.quexin.pickmedialib;

import java.util.ArrayList;
import java.util.List;

public class PickResult {
    private final boolean success;
    private final int requestCode;
    private final List<MediaItem> items;

    public PickResult(boolean success, int requestCode, List<? extends MediaItem> items) {
        this.success = success;
        this.requestCode = requestCode;
        // Copying widens List<? extends MediaItem> to List<MediaItem>, and a null list becomes
        // empty, so getCount and getItems never meet null.
        this.items = items == null ? new ArrayList<>() : new ArrayList<>(items);
    }

    public boolean isSuccess() {
        return success;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public int getCount() {
        return items.size();
    }

    public List<MediaItem> getItems() {
        return items;
    }
}
