/*
 * Singleton listener that submits a quickly_emoji_click event under the emoji_tab module each time
 * it is notified of an emoji click.
 */
package com.ss.android.ugc.live.detail.comment

import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.emoji.listener.EmojiClickMocListener

internal object EmojiClickLogger : EmojiClickMocListener {

    override fun mocEmoijClick() {
        V3Utils.newEvent().putModule("emoji_tab").submit("quickly_emoji_click")
    }
}
