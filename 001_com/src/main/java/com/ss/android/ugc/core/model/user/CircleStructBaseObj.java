/*
 * Gson-mapped circle entry with an id, a title and a title image taken from the keys "id", "title"
 * and "title_img". The hasMore flag carries no SerializedName annotation, unlike the other fields.
 * The id and title fields are package-private, and titleImg is private.
 */
package com.ss.android.ugc.core.model.user;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.core.model.ImageModel;

public class CircleStructBaseObj {
    private boolean hasMore;
    @SerializedName("id")
    long id;
    @SerializedName("title")
    String title;
    @SerializedName("title_img")
    private ImageModel titleImg;

    public long getId() {
        return this.id;
    }

    public String getTitle() {
        return this.title;
    }

    public ImageModel getTitleImg() {
        return this.titleImg;
    }

    public boolean isHasMore() {
        return this.hasMore;
    }

    /**
     * Only this setter returns the object itself, so it can be chained; the others return void.
     */
    public CircleStructBaseObj setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
        return this;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleimg(ImageModel titleImg) {
        this.titleImg = titleImg;
    }
}
