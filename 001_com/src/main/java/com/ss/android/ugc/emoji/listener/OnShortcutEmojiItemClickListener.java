/*
 * Receives the emoji string of a tapped item in the shortcut row.
 */
package com.ss.android.ugc.emoji.listener;

public interface OnShortcutEmojiItemClickListener {
    void onShortcutEmojiItemClick(String item);
}
