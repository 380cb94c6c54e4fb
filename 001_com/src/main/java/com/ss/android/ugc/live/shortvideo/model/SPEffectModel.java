package com.ss.android.ugc.live.shortvideo.model;

/**
 * A special or time effect of the effect list: its key, display name and icon (a drawable resource
 * id).
 */
public class SPEffectModel {
    private String key;
    private String name;
    private int imagePath;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getImagePath() {
        return imagePath;
    }

    public void setImagePath(int imagePath) {
        this.imagePath = imagePath;
    }
}
