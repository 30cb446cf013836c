/*
 * Mutable holder for a title and a url. Both start as empty strings, so a fresh instance's getters
 * return "" rather than null.
 */
package com.pritevex.three.pinyin.entity;

public final class NurseryRhymeModel {
    private String title = "";
    private String url = "";

    public final String getUrl() {
        return this.url;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }
}
