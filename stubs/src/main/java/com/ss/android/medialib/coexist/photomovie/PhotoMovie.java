// Stand-in for the media recording library (medialib)'s PhotoMovie (not served by any registry).
package com.ss.android.medialib.coexist.photomovie;

public class PhotoMovie {
    public static class SynthetiseParams {
            public int inputImages;
            public int resolution;
            public int outputVideo;
            public int inputAudio;
            public int interval;
            public int outputEmptyAudio;
            public int orientation;
    }
    public static int synthetise(Object p0) { return 0; }
}
