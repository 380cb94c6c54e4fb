/*
 * Callback that ChatMediaShareDialog calls after it sends a message and dismisses itself.
 */
package com.ss.android.ugc.live.at;

public interface OnSendChatListener {
    void onSendChat();
}
