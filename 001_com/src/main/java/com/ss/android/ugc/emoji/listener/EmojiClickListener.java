package com.ss.android.ugc.emoji.listener;

/**
 * Reports a click on an emoji of the panel.
 */
public interface EmojiClickListener {
    void mocEmoijClick();
}
