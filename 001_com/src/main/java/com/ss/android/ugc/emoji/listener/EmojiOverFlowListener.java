package com.ss.android.ugc.emoji.listener;

/**
 * Called when an emoji from the panel would make the text longer than its limit.
 */
public interface EmojiOverFlowListener {
    void onEmojiOverFlow();
}
