/*
 * Immutable pair of int values, icon and iconBg. They are set once in the constructor and have no
 * setters, so instances can be shared freely.
 */
package com.pritevex.three.pinyin.entity;

public final class Main3Model {
    private final int icon;
    private final int iconBg;

    public Main3Model(int icon, int iconBg) {
        this.icon = icon;
        this.iconBg = iconBg;
    }

    public final int getIcon() {
        return this.icon;
    }

    public final int getIconBg() {
        return this.iconBg;
    }
}
