/*
 * Carries six int values, trim in and out, range, index, bingo effect and rotate, as a
 * Serializable bean with plain getters and setters. No setter checks its argument, so any int is
 * accepted, and a new instance starts with all six at 0.
 */
package com.ss.android.ugc.live.shortvideo.model;

import java.io.Serializable;

public class ClipAlgorithmParam implements Serializable {
    /**
     * A fixed serialVersionUID keeps older serialized instances readable while the field set stays
     * compatible.
     */
    private static final long serialVersionUID = 6310856485052710192L;
    private int trimIn;
    private int trimOut;

    private int range;

    private int index;

    private int bingoEffect;

    private int rotate;

    public int getBingoEffect() {
        return bingoEffect;
    }

    public int getIndex() {
        return index;
    }

    public int getRange() {
        return range;
    }

    public int getRotate() {
        return rotate;
    }

    public int getTrimIn() {
        return trimIn;
    }

    public int getTrimOut() {
        return trimOut;
    }

    public void setBingoEffect(int bingoEffect) {
        this.bingoEffect = bingoEffect;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setRange(int range) {
        this.range = range;
    }

    public void setRotate(int rotate) {
        this.rotate = rotate;
    }

    public void setTrimIn(int trimIn) {
        this.trimIn = trimIn;
    }

    public void setTrimOut(int trimOut) {
        this.trimOut = trimOut;
    }
}
