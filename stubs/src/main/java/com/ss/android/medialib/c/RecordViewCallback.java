// Stand-in for the media recording library (medialib)'s RecordViewCallback (not served by any registry).
package com.ss.android.medialib.c;

public interface RecordViewCallback {
}
