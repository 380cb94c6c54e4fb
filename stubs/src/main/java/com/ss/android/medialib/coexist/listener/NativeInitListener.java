// Stand-in for the media recording library (medialib)'s NativeInitListener (not served by any registry).
package com.ss.android.medialib.coexist.listener;

public interface NativeInitListener {
    default void onSTCallBack(int stResult) {}
    default void onNativeInitCallBack(int retValue) {}
    default void onNativeInitHardEncoderRetCallback(int retValue) {}
}
