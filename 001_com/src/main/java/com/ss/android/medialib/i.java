// Stand-in for the media recording library (medialib)'s i (not served by any registry).
package com.ss.android.medialib;

public class i {
}
