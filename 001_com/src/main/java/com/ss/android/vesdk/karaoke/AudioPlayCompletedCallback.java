// Stand-in for the video editing SDK (VESDK)'s AudioPlayCompletedCallback (not served by any registry).
package com.ss.android.vesdk.karaoke;

public interface AudioPlayCompletedCallback {
    void onComplete(boolean eof);
}
