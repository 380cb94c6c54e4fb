// Stand-in for the video player engine (ttvideoengine)'s SeekCompletionListener (not served by any registry).
package com.ss.ttvideoengine;

public interface SeekCompletionListener {
    void onCompletion(boolean success);
}
