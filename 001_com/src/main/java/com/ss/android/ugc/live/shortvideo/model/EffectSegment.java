package com.ss.android.ugc.live.shortvideo.model;

import java.io.Serializable;

/**
 * One special effect laid over part of a video: the effect key, its type, the time span in ms,
 * whether it runs reversed, and the color the timeline shows it in.
 */
public class EffectSegment implements Serializable {
    private String key;
    private String typeKey;
    private int startTime;
    private int endTime;
    private boolean reverse;
    private int selectColor;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getTypeKey() {
        return typeKey;
    }

    public void setTypeKey(String typeKey) {
        this.typeKey = typeKey;
    }

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public boolean isReverse() {
        return reverse;
    }

    public void setReverse(boolean reverse) {
        this.reverse = reverse;
    }

    public int getSelectColor() {
        return selectColor;
    }

    public void setSelectColor(int selectColor) {
        this.selectColor = selectColor;
    }
}
