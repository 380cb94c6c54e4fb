/*
 * Pairs a caption animation Effect with its folder and file path. Serializing it also serializes
 * the Effect, so the write only succeeds when Effect is itself serializable.
 */
package com.ss.android.ugc.live.shortvideo.model;

import com.ss.android.ugc.effectmanager.effect.model.Effect;

import java.io.Serializable;

public class CaptionAnim implements Serializable {
    private static final long serialVersionUID = -3454258080463155777L;

    private String dir;
    private Effect effect;
    private String path;

    public String getDir() {
        return dir;
    }

    public Effect getEffect() {
        return effect;
    }

    public String getPath() {
        return path;
    }

    public void setDir(String dir) {
        this.dir = dir;
    }

    public void setEffect(Effect effect) {
        this.effect = effect;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Only the effect is set; dir and path stay null until their setters run.
     */
    public CaptionAnim(Effect effect) {
        this.effect = effect;
    }
}
