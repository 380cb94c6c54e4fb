package com.ss.android.ugc.effectmanager.effect.model;

/**
 * A sticker from a third-party provider search (e.g. gifs); path is where it was downloaded.
 */
public class ProviderEffect {
    private String id;
    private String title;
    private String path;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
