// Stand-in for the video player engine (ttvideoengine)'s VideoEventListener (not served by any registry).
package com.ss.ttvideoengine.log;

public interface VideoEventListener {
    default void onEvent() {}

    default void onEventV2(String event) {}
}
