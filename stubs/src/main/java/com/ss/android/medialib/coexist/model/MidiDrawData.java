// Stand-in for the media recording library (medialib)'s MidiDrawData (not served by any registry).
package com.ss.android.medialib.coexist.model;

public class MidiDrawData {
    public int getStart() { return 0; }
    public int getDuration() { return 0; }
    public Object getPitch() { return null; }
}
