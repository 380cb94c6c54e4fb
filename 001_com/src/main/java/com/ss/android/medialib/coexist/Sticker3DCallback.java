/*
 * Callback pair for 3D sticker events, each passing a string and an integer code.
 */
package com.ss.android.medialib.coexist;

/**
 * 3d贴纸回调
 */

public interface Sticker3DCallback {

  void on3DStickerCallback(String syncName, int code);

  void on3DStickerRetCallback(String result, int code);
}
