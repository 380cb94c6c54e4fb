// Stand-in for the media recording library (medialib)'s RecordSegment (not served by any registry).
package com.ss.android.medialib.model;

public class RecordSegment {
    public static long calculateRealTime(java.util.List p0) { return 0; }
    public RecordSegment() {}
    public RecordSegment(long p0, float p1) {}
}
