/*
 * Callback that receives an int value whenever a quick emoji display is requested.
 */
package com.ss.android.ugc.live.detail.comment;

public interface QuickEmojiCallback {
    void needShowQuickEmoji(int value);
}
