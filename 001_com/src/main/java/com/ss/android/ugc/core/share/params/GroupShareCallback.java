package com.ss.android.ugc.core.share.params;

/**
 * Told when a share dialog has sent its message to a chat.
 */
public interface GroupShareCallback {
    void sendMessage();
}
