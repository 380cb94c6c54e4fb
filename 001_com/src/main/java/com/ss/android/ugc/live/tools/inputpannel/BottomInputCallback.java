/*
 * Callbacks from the input bar; returning true from onTextSendAction clears the typed text.
 */
package com.ss.android.ugc.live.tools.inputpannel;

public interface BottomInputCallback {
    void onImageClickAction();

    boolean onTextSendAction(String message);
}
