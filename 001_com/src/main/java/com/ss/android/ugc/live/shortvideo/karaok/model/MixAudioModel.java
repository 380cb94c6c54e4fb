/*
 * Mutable holder of an int icon id, an int mix key and a name, with plain getters and setters;
 * unset ints read as 0 and the name as null.
 */
package com.ss.android.ugc.live.shortvideo.karaok.model;

public class MixAudioModel {
    private int iconId;
    private int mixKey;
    private String mixName;

    public int getIconId() {
        return iconId;
    }

    public int getMixKey() {
        return mixKey;
    }

    public String getMixName() {
        return mixName;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public void setMixKey(int mixKey) {
        this.mixKey = mixKey;
    }

    public void setMixName(String mixName) {
        this.mixName = mixName;
    }
}
