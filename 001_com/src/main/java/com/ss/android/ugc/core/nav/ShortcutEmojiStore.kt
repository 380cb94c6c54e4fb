/*
 * Contract for listing, saving and recording recently used shortcut emojis.
 */
package com.ss.android.ugc.core.nav

interface ShortcutEmojiStore {
    fun getShortcutEmojiPanelList(): List<String>
    fun saveShortcutEmojiListToLocal()
    fun recordLastUsedEmoji(emojiString: String)
}
