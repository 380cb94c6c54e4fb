/*
 * Fastjson bean for one sub-item of a gift, parsed from and written to Gift's subs value. Each
 * mapped value carries the same JSONField name on its field, getter and setter, so renaming a key
 * means changing all three to keep them aligned. isSelected is a public field with no JSONField
 * name and starts false.
 */
package com.ss.android.ies.live.sdk.gift.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.ss.android.ugc.core.model.ImageModel;

public class RedPacket {

    @JSONField(name = "image")
    private ImageModel image;

    @JSONField(name = "describe")
    private String describe;

    @JSONField(name = "id")
    private long id;

    /**
     * Uses the same key as Gift's price, so each sub-item carries its own diamond price.
     */
    @JSONField(name = "diamond_count")
    private int diamondCount;

    @JSONField(name = "icon")
    private ImageModel icon;

    public boolean isSelected;

    @JSONField(name = "image")
    public ImageModel getImage() {
        return image;
    }

    @JSONField(name = "image")
    public void setImage(ImageModel image) {
        this.image = image;
    }

    @JSONField(name = "describe")
    public String getDescribe() {
        return describe;
    }

    @JSONField(name = "describe")
    public void setDescribe(String describe) {
        this.describe = describe;
    }

    @JSONField(name = "id")
    public long getId() {
        return id;
    }

    @JSONField(name = "id")
    public void setId(long id) {
        this.id = id;
    }

    @JSONField(name = "diamond_count")
    public int getDiamondCount() {
        return diamondCount;
    }

    @JSONField(name = "diamond_count")
    public void setDiamondCount(int diamondCount) {
        this.diamondCount = diamondCount;
    }

    @JSONField(name = "icon")
    public ImageModel getIcon() {
        return icon;
    }

    @JSONField(name = "icon")
    public void setIcon(ImageModel icon) {
        this.icon = icon;
    }
}
