/*
 * Places one caption on screen with its scale, rotation, layer order, time span, initial size and
 * offsets. All fields are public and are written directly.
 */
package com.ss.android.ugc.live.shortvideo.model;

import java.io.Serializable;

public class CaptionItemModel implements Serializable {
    private static final long serialVersionUID = -7084089879993085741L;

    /**
     * Transient, so it is not serialized and reads back as 0 after deserialization.
     */
    public transient int id;

    public Caption caption;

    /**
     * Starts at 1.0, meaning unscaled, while the other numeric fields start at 0.
     */
    public float scale = 1.0f;
    public float rotateAngle;
    public int layerWeight;

    public int startTime;

    public int endTime;

    public float initWidth;
    public float initHeight;
    public float currentOffsetX;
    public float currentOffsetY;

    @Override
    public String toString() {
        return "StickerItemModel{" +
                "id=" + id +
                ", scale=" + scale +
                ", rotateAngle=" + rotateAngle +
                ", layerWeight=" + layerWeight +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", initWidth=" + initWidth +
                ", initHeight=" + initHeight +
                ", currentOffsetX=" + currentOffsetX +
                ", currentOffsetY=" + currentOffsetY +
                '}';
    }

    /**
     * Same effect as assigning layerWeight directly.
     */
    public void updateLayerWeight(int layerWeight) {
        this.layerWeight = layerWeight;
    }

    public CaptionItemModel(Caption caption, int layerWeight) {
        this.caption = caption;
        this.layerWeight = layerWeight;
    }

}
