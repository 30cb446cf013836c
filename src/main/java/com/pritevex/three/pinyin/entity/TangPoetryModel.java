/*
 * Poem record with audio, author, content and title strings that can be passed between components
 * as a Parcelable. writeToParcel writes the four fields in that order, and the Parcel constructor
 * reads them back in the same order, turning any null into an empty string. CREATOR is the single
 * instance Android uses to rebuild objects and arrays.
 */
package com.pritevex.three.pinyin.entity;

import android.os.Parcel;
import android.os.Parcelable;

public final class TangPoetryModel implements Parcelable {
    /**
     * Fields start as empty strings, so a fresh instance returns "" rather than null.
     */
    private String audio = "";
    private String author = "";
    private String content = "";
    private String title = "";
    /**
     * The field must be public, static and named CREATOR for the Parcelable framework to find it.
     */
    public static final CREATOR CREATOR = new CREATOR();

    public TangPoetryModel() {
    }

    public final String getAudio() {
        return this.audio;
    }

    public final void setAudio(String audio) {
        this.audio = audio;
    }

    public final String getAuthor() {
        return this.author;
    }

    public final void setAuthor(String author) {
        this.author = author;
    }

    public final String getContent() {
        return this.content;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor: audio, author, content, title. Swapping two
        // writes would swap those two fields on the reading side.
        dest.writeString(this.audio);
        dest.writeString(this.author);
        dest.writeString(this.content);
        dest.writeString(this.title);
    }

    public static final class CREATOR implements Parcelable.Creator<TangPoetryModel> {
        /**
         * Private, so the CREATOR field holds the only instance.
         */
        private CREATOR() {
        }

        @Override
        public TangPoetryModel createFromParcel(Parcel parcel) {
            return new TangPoetryModel(parcel);
        }

        @Override
        public TangPoetryModel[] newArray(int i) {
            return new TangPoetryModel[i];
        }
    }

    public TangPoetryModel(Parcel parcel) {
        this();
        String audio = parcel.readString();
        // A null written by writeString reads back as null and is replaced with an empty string
        // here.
        this.audio = audio != null ? audio : "";
        String author = parcel.readString();
        this.author = author != null ? author : "";
        String content = parcel.readString();
        this.content = content != null ? content : "";
        String title = parcel.readString();
        this.title = title != null ? title : "";
    }
}
