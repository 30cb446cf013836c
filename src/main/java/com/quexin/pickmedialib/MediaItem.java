/*
 * Serializable so picked items can travel in Intent extras; each one gives a file path.
 */
package com.quexin.pickmedialib;

import java.io.Serializable;

public interface MediaItem extends Serializable {
    String getPath();
}
