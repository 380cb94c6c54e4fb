// Stand-in for the media recording library (medialib)'s EqualizerParams (not served by any registry).
package com.ss.android.medialib.coexist.audioeffect;

public class EqualizerParams {
    /** The engine's preset equalizers; the stand-in knows only the flat one. */
    public static final class EqualizerPreset {
        public static final EqualizerParams NONE = new EqualizerParams();

        public static EqualizerParams fromValue(int value) { return NONE; }
    }
    public String getParamsAsString() { return ""; }
    public static com.ss.android.medialib.coexist.audioeffect.EqualizerParams fromString(String p0) { return null; }
    public int preamp;
    public int amp31;
    public int amp63;
    public int amp125;
    public int amp250;
    public int amp500;
    public int amp1000;
    public int amp2000;
    public int amp4000;
    public int amp8000;
    public int amp16000;
    public int freqWidth31;
    public int freqWidth63;
    public int freqWidth125;
    public int freqWidth250;
    public int freqWidth500;
    public int freqWidth1000;
    public int freqWidth2000;
    public int freqWidth4000;
    public int freqWidth8000;
    public int freqWidth16000;
    public int name;
}
