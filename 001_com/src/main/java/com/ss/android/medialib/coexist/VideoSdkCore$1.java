// Stand-in for the media recording library (medialib)'s anonymous worker thread of VideoSdkCore (not served by any registry).
package com.ss.android.medialib.coexist;

public class VideoSdkCore$1 extends Thread {
}
