// Stand-in for the media recording library (medialib)'s FocusStrategy (not served by any registry).
package com.ss.android.medialib.a;

public class FocusStrategy {
}
