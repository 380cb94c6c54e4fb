/*
 * Holds a single suggested word read by Gson, with an icon, text, an H5 link, an id and an integer
 * type. It implements Serializable so it can be passed in a Bundle or Intent. getWordType maps the
 * raw type onto the WordType enum.
 */
package com.ss.android.ugc.live.search.v2.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.core.model.ImageModel;

import java.io.Serializable;

public class Word implements Serializable {
    @SerializedName("icon_url")
    private ImageModel iconUrl;
    @SerializedName("word")
    private String word;
    @SerializedName("h5_url")
    private String h5Url;
    @SerializedName("id")
    private long id;
    @SerializedName("type")
    private int type;

    public String getH5Url() {
        return h5Url;
    }

    public ImageModel getIconUrl() {
        return iconUrl;
    }

    public long getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getWord() {
        return word;
    }

    /**
     * The type is treated as a 1-based index into WordType.values(), so type 1 gives the first
     * constant. Zero, negative values and values past the enum's size return null instead of
     * throwing.
     */
    public WordType getWordType() {
        return type > 0 && type <= WordType.values().length ? WordType.values()[type - 1] : null;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public void setIconUrl(ImageModel iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWord(String word) {
        this.word = word;
    }

}
