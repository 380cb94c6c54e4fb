package com.ss.android.ugc.effectmanager.model;

/**
 * An entry of the effect list; zipPath and unzipPath are filled in locally from the effect dir and
 * the id.
 */
public class Effect {
    private String id;
    private String name;
    private String zipPath;
    private String unzipPath;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getZipPath() {
        return zipPath;
    }

    public void setZipPath(String zipPath) {
        this.zipPath = zipPath;
    }

    public String getUnzipPath() {
        return unzipPath;
    }

    public void setUnzipPath(String unzipPath) {
        this.unzipPath = unzipPath;
    }
}
