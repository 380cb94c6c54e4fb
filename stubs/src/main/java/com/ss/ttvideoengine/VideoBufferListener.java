// Stand-in for the video player engine (ttvideoengine)'s VideoBufferListener (not served by any registry).
package com.ss.ttvideoengine;

public interface VideoBufferListener {
    default void onBufferStart(int reason) {}

    default void onBufferEnd(int code) {}
}
