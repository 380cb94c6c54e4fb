/*
 * Holds a text bubble with avatar images at several sizes, which fastjson reads from the keys
 * named in the annotations. FollowNewInfo carries it under bubble_info. The no-argument
 * constructor and the setters let fastjson build it.
 */
package com.ss.android.ugc.live.feed.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.live.core.model.ImageModel;

public class BubbleInfo {
    /**
     * Being static, this patch hook plays no part in JSON mapping.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @JSONField(name = "content")
    private String content;
    @JSONField(name = "avatar_thumb")
    private ImageModel avatarThumb;
    @JSONField(name = "avatar_large")
    private ImageModel avatarLarge;
    @JSONField(name = "avatar_jpg")
    private ImageModel avatarJpg;
    @JSONField(name = "avatar_medium")
    private ImageModel avatarMedium;

    public BubbleInfo() {
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public ImageModel getAvatarThumb() {
        return this.avatarThumb;
    }

    public void setAvatarThumb(ImageModel avatarThumb) {
        this.avatarThumb = avatarThumb;
    }

    public ImageModel getAvatarLarge() {
        return this.avatarLarge;
    }

    public void setAvatarLarge(ImageModel avatarLarge) {
        this.avatarLarge = avatarLarge;
    }

    public ImageModel getAvatarJpg() {
        return this.avatarJpg;
    }

    public void setAvatarJpg(ImageModel avatarJpg) {
        this.avatarJpg = avatarJpg;
    }

    public ImageModel getAvatarMedium() {
        return this.avatarMedium;
    }

    public void setAvatarMedium(ImageModel avatarMedium) {
        this.avatarMedium = avatarMedium;
    }
}
