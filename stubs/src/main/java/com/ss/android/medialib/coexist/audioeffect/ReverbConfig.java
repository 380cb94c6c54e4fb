// Stand-in for the media recording library (medialib)'s ReverbConfig (not served by any registry).
package com.ss.android.medialib.coexist.audioeffect;

public class ReverbConfig {
    public Object getParamsAsString() { return null; }
    public static int Presets;
}
