// Stand-in for the video player engine (ttvideoengine)'s VideoEngineListener (not served by any registry).
package com.ss.ttvideoengine;

import com.ss.ttvideoengine.utils.Error;

/**
 * The stub engine never calls onCompletion, onVideoSizeChanged, onBufferingUpdate, onStreamChanged
 * or onVideoStatusException, unlike a playing engine.
 */
public interface VideoEngineListener {
    default void onPlaybackStateChanged(TTVideoEngine engine, int playbackState) {}

    default void onLoadStateChanged(TTVideoEngine engine, int loadState) {}

    default void onVideoSizeChanged(TTVideoEngine engine, int width, int height) {}

    default void onBufferingUpdate(TTVideoEngine engine, int percent) {}

    default void onPrepare(TTVideoEngine engine) {}

    default void onPrepared(TTVideoEngine engine) {}

    default void onRenderStart(TTVideoEngine engine) {}

    default void onStreamChanged(TTVideoEngine engine, int type) {}

    default void onVideoStatusException(int code) {}

    default void onCompletion(TTVideoEngine engine) {}

    default void onError(Error error) {}
}
