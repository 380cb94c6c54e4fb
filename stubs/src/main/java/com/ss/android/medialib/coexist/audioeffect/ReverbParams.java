// Stand-in for the media recording library (medialib)'s ReverbParams (not served by any registry).
package com.ss.android.medialib.coexist.audioeffect;

public class ReverbParams {
    public Object getParamsAsString() { return null; }
    public static com.ss.android.medialib.coexist.audioeffect.ReverbParams fromString(String p0) { return null; }
    public static int Presets;
    public int enableExciter;
}
