/*
 * Plain holder for two draft counts, newCount and oldCount, with getters and setters and no logic;
 * both start at zero.
 */
package com.ss.android.ugc.live.shortvideo;

public class DraftCountModel {
    private int newCount;
    private int oldCount;

    public int getNewCount() {
        return this.newCount;
    }

    public int getOldCount() {
        return this.oldCount;
    }

    public void setNewCount(int newCount) {
        this.newCount = newCount;
    }

    public void setOldCount(int oldCount) {
        this.oldCount = oldCount;
    }

    public DraftCountModel() {
    }
}
