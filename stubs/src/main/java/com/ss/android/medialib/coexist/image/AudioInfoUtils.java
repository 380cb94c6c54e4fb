// Stand-in for the media recording library (medialib)'s AudioInfoUtils (not served by any registry).
package com.ss.android.medialib.coexist.image;

public class AudioInfoUtils {
    public static android.util.Pair getSystemAudioInfo(android.content.Context p0) { return null; }
    public static android.util.Pair getSystemAudioInfo(Object p0) { return null; }
}
