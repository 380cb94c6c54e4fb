/*
 * Lists the three message kinds a send can be tagged with.
 */
package com.ss.android.ugc.core.model.chat

enum class SendMessageType {
    HS_MESSAGE,
    HASH_TAG_MESSAGE,
    PROFILE_TYPE
}
