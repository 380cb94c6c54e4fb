/*
 * Mutable width and height pair. The no-argument constructor leaves both at 0, and the fixed
 * serialVersionUID keeps serialized sizes readable when fields are added.
 */
package com.ss.android.ugc.live.shortvideo.model;

import java.io.Serializable;

/**
 * Width and height of the edited video as the engine reports them.
 */
public class VEResultSize implements Serializable {
    private static final long serialVersionUID = 1L;

    private int width;
    private int height;

    public VEResultSize() {
    }

    public VEResultSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
