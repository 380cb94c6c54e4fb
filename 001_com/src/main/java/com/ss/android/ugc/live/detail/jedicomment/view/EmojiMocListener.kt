/*
 * Reports each emoji click callback as a quickly_emoji_click event under the emoji_tab module.
 */
package com.ss.android.ugc.live.detail.jedicomment.view

import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.emoji.listener.EmojiClickListener

internal object EmojiMocListener : EmojiClickListener {
    override fun mocEmoijClick() {
        V3Utils.newEvent().putModule("emoji_tab").submit("quickly_emoji_click")
    }
}
