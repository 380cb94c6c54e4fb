// Stand-in for the media recording library (medialib)'s FocusStrategyFactory (not served by any registry).
package com.ss.android.medialib.a;

public class FocusStrategyFactory {
    public static com.ss.android.medialib.a.FocusStrategy getFocusStrategy() { return null; }
}
