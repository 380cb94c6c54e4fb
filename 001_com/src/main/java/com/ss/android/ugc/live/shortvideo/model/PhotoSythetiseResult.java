/*
 * Pairs an array of path strings with an int result code, set together through the constructor or
 * separately through setters.
 */
package com.ss.android.ugc.live.shortvideo.model;

public class PhotoSythetiseResult {
    private String[] path;
    private int result;

    public String[] getPath() {
        return path;
    }

    public int getResult() {
        return result;
    }

    public void setPath(String[] path) {
        this.path = path;
    }

    public void setResult(int result) {
        this.result = result;
    }

    /**
     * Keeps the caller's array itself, not a copy.
     */
    public PhotoSythetiseResult(String[] path, int result) {
        this.path = path;
        this.result = result;
    }
}
