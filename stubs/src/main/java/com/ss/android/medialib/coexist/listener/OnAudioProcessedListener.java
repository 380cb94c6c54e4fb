// Stand-in for the media recording library (medialib)'s OnAudioProcessedListener (not served by any registry).
package com.ss.android.medialib.coexist.listener;

public interface OnAudioProcessedListener {
}
