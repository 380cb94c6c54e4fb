/*
 * Bean holding an MV template's effect and the values taken from its extra json. Every getter and
 * setter reads or writes one field directly, so ints left unset read as 0 and strings as null.
 */
package com.ss.android.ugc.live.shortvideo.model;

import com.ss.android.ugc.effectmanager.effect.model.Effect;
import java.io.Serializable;

/**
 * An MV template: its effect and the settings from the effect's extra json (how many pictures it
 * takes, picture size and fill mode, covers, preview video and default cover time in ms).
 */
public class TemplateModel implements Serializable {
    /**
     * Fixed at 1, so adding a field keeps earlier serialized templates readable, with the new
     * field coming back as its default; changing a field's type can still break reading.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Not transient, so serializing a template also writes this Effect, and that fails with
     * NotSerializableException unless the Effect object can be serialized.
     */
    private Effect effect;
    /**
     * minMaterial and maxMaterial are set independently; nothing checks that the minimum is at
     * most the maximum or that either is positive.
     */
    private int maxMaterial;
    private int minMaterial;
    private String picCover;
    private String gifCover;
    private String picFillMode;
    private int picWidth;
    private int picHeight;
    private String playUrl;
    private int defaultCoverPos;

    public Effect getEffect() {
        return effect;
    }

    public void setEffect(Effect effect) {
        this.effect = effect;
    }

    public int getMaxMaterial() {
        return maxMaterial;
    }

    public void setMaxMaterial(int maxMaterial) {
        this.maxMaterial = maxMaterial;
    }

    public int getMinMaterial() {
        return minMaterial;
    }

    public void setMinMaterial(int minMaterial) {
        this.minMaterial = minMaterial;
    }

    public String getPicCover() {
        return picCover;
    }

    public void setPicCover(String picCover) {
        this.picCover = picCover;
    }

    public String getGifCover() {
        return gifCover;
    }

    public void setGifCover(String gifCover) {
        this.gifCover = gifCover;
    }

    public String getPicFillMode() {
        return picFillMode;
    }

    public void setPicFillMode(String picFillMode) {
        this.picFillMode = picFillMode;
    }

    public int getPicWidth() {
        return picWidth;
    }

    public void setPicWidth(int picWidth) {
        this.picWidth = picWidth;
    }

    public int getPicHeight() {
        return picHeight;
    }

    public void setPicHeight(int picHeight) {
        this.picHeight = picHeight;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public int getDefaultCoverPos() {
        return defaultCoverPos;
    }

    public void setDefaultCoverPos(int defaultCoverPos) {
        this.defaultCoverPos = defaultCoverPos;
    }
}
