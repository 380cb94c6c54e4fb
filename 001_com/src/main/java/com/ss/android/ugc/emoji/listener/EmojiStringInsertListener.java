package com.ss.android.ugc.emoji.listener;

/**
 * Called with each emoji that the panel inserted into the text.
 */
public interface EmojiStringInsertListener {
    void onEmojiStringInsert(String emoji);
}
