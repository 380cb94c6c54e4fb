// Stand-in for the media recording library (medialib)'s FloatArrayList (not served by any registry).
package com.ss.android.medialib.coexist;

public class FloatArrayList {
    public int size() { return 0; }
    public float[] toArray() { return null; }
    public void add(float p0) {}
    public FloatArrayList() {}
    public FloatArrayList(int p0) {}
}
