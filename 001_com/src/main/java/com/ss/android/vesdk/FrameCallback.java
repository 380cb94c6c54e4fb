// Stand-in for the video editing SDK (VESDK)'s FrameCallback (not served by any registry).
package com.ss.android.vesdk;

public interface FrameCallback {
    boolean processFrame(java.nio.ByteBuffer buffer, int width, int height, int pts);
}
