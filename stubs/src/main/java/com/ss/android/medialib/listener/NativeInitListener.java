// Stand-in for the media recording library (medialib)'s NativeInitListener (not served by any registry).
package com.ss.android.medialib.listener;

public interface NativeInitListener {
    default void onNativeInitCallBack(int ret) {}
    default void onNativeInitHardEncoderRetCallback(int ret) {}
    default void onSTCallBack(int ret) {}
}
