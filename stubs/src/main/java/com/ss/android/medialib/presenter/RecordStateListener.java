// Stand-in for the media recording library (medialib)'s RecordStateListener (not served by any registry).
package com.ss.android.medialib.presenter;

public interface RecordStateListener {
}
