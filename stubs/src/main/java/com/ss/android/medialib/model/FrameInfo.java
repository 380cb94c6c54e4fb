// Stand-in for the media recording library (medialib)'s FrameInfo (not served by any registry).
package com.ss.android.medialib.model;

public class FrameInfo {
    public int format;
    public int context;
    public int texID;
    public int width;
    public int height;
    public int timeStamp;
    public int buffer;
    public int fromFrontCamera;
}
