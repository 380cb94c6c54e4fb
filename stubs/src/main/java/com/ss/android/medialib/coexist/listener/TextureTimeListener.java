// Stand-in for the media recording library (medialib)'s TextureTimeListener (not served by any registry).
package com.ss.android.medialib.coexist.listener;

public interface TextureTimeListener {
}
