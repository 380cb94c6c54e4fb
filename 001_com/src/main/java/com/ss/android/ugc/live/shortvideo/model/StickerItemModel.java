package com.ss.android.ugc.live.shortvideo.model;

import java.io.Serializable;

/**
 * One info sticker placed on a video being edited: the image it shows (path), what kind it is
 * (extra, e.g. "chat", "useful", "vote"), its stacking order, visible time range and its size,
 * position, scale and rotation on the video. Offsets are fractions of the video's width and height.
 * It is saved with the draft, so it is Serializable.
 */
public class StickerItemModel implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * The engine's id of the sticker; transient, so it reads back as 0 until the sticker is added
     * to the engine again.
     */
    public transient int id;

    public String name;
    public String path;
    public String extra;
    public String stickerId;
    public long challengeId;

    /**
     * Scale starts at 1.0, meaning unscaled. Rotation, offsets, sizes and times start at 0.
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

    public StickerItemModel() {
    }

    public StickerItemModel(String name, String path, String extra, int layerWeight) {
        this.name = name;
        this.path = path;
        this.extra = extra;
        this.layerWeight = layerWeight;
    }

    public void updateLayerWeight(int layerWeight) {
        this.layerWeight = layerWeight;
    }

    @Override
    public String toString() {
        return "StickerItemModel{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", path='" + path + '\'' +
                ", extra='" + extra + '\'' +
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
}
