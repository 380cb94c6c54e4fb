/*
 * Gson model for a bubble: a text content plus the same avatar in four ImageModel variants, each
 * bound to a snake_case JSON key by @SerializedName.
 */
package com.ss.android.ugc.live.main.redpoint.data;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.core.model.ImageModel;

public class BubbleInfo {

    /**
     * Gson matches the annotated key, not the field name, so renaming a field is harmless but
     * editing an annotation string stops that value from being parsed; an absent key leaves the
     * field null.
     */
    @SerializedName("avatar_jpg")
    private ImageModel avatarJpg;
    @SerializedName("avatar_large")
    private ImageModel avatarLarge;
    @SerializedName("avatar_medium")
    private ImageModel avatarMedium;
    @SerializedName("avatar_thumb")
    private ImageModel avatarThumb;
    @SerializedName("content")
    private String content;

    public ImageModel getAvatarJpg() {
        return avatarJpg;
    }

    public ImageModel getAvatarLarge() {
        return avatarLarge;
    }

    public ImageModel getAvatarMedium() {
        return avatarMedium;
    }

    public ImageModel getAvatarThumb() {
        return avatarThumb;
    }

    /**
     * Returns null when the response has no content key.
     */
    public String getContent() {
        return content;
    }

    public void setAvatarJpg(ImageModel avatarJpg) {
        this.avatarJpg = avatarJpg;
    }

    public void setAvatarLarge(ImageModel avatarLarge) {
        this.avatarLarge = avatarLarge;
    }

    public void setAvatarMedium(ImageModel avatarMedium) {
        this.avatarMedium = avatarMedium;
    }

    public void setAvatarThumb(ImageModel avatarThumb) {
        this.avatarThumb = avatarThumb;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
