/*
 * Gson model whose JSON "data" field deserializes into a Media object, read and replaced through a
 * plain getter and setter.
 */
package com.ss.android.ugc.circle.post.pictext.b;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.core.model.media.Media;

public class PicTextMediaResponse {
    @SerializedName("data")
    private Media media;

    public Media getMedia() {
        return media;
    }

    public void setMedia(Media media) {
        this.media = media;
    }
}
