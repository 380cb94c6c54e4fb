/*
 * Holds one captured image as a Bitmap, a raw byte buffer or an ImagePlane, each paired with a
 * format code. The constructor used decides which holder is set, and the other holders stay null.
 * The Bitmap constructor leaves width and height at 0 until setWidth and setHeight are called.
 */
package com.ss.android.medialib.camera;

import android.graphics.Bitmap;

public class ImageFrame {
    Bitmap bitmap;
    /**
     * setBuf can replace the buffer after construction without changing width, height or format.
     */
    byte[] mBuf;
    int width;
    ImagePlane mPlane;
    int height;
    int format;

    public Bitmap getBitmap() {
        return this.bitmap;
    }

    public byte[] getBuf() {
        return this.mBuf;
    }

    public int getFormat() {
        return this.format;
    }

    public int getHeight() {
        return this.height;
    }

    public ImagePlane getPlane() {
        return this.mPlane;
    }

    public int getWidth() {
        return this.width;
    }

    public ImageFrame(Bitmap bitmap, int format) {
        this.bitmap = bitmap;
        this.format = format;
    }

    public void setBuf(byte[] mBuf) {
        this.mBuf = mBuf;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public ImageFrame(ImagePlane imagePlane, int format, int width, int height) {
        this.mPlane = imagePlane;
        this.format = format;
        this.width = width;
        this.height = height;
    }

    public ImageFrame(byte[] buf, int format, int width, int height) {
        this.mBuf = buf;
        this.format = format;
        this.width = width;
        this.height = height;
    }
}
