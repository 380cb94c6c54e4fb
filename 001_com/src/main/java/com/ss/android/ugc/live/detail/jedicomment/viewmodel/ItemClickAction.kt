/*
 * Lists two item click actions, SHOW_OPTION and REPLY, with no data.
 */
package com.ss.android.ugc.live.detail.jedicomment.viewmodel

enum class ItemClickAction {
    SHOW_OPTION, REPLY
}
