// Stand-in for the media recording library (medialib)'s D3StickerCaller (not served by any registry).
package com.ss.android.medialib;

public class D3StickerCaller {
}
