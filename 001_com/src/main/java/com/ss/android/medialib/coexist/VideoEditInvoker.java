// Stand-in for the media recording library (medialib)'s VideoEditInvoker (not served by any registry).
package com.ss.android.medialib.coexist;

public class VideoEditInvoker {
}
