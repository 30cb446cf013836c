/*
 * Immutable pair of a pinyins string and an int icon, both fixed at construction.
 */
package com.pritevex.three.pinyin.entity;

public final class PinyinModel {
    private final String pinyins;
    private final int icon;

    public final String getPinyins() {
        return this.pinyins;
    }

    public final int getIcon() {
        return this.icon;
    }

    public PinyinModel(String pinyins, int icon) {
        this.pinyins = pinyins;
        this.icon = icon;
    }
}
