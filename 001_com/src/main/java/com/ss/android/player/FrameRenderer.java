/*
 * Callbacks for a renderer: draw at a pts, swap buffers, release.
 */
package com.ss.android.player;

public interface FrameRenderer {
    void onDraw(long pts);
    void release();
    void onSwapBuffers();
}
