/*
 * Decides whether a chat message counts as from a user by resolving its messageType through
 * ChatConstants.IMType.
 */
package com.ss.android.chat.message

import com.ss.android.chat.session.ChatConstants

val IChatMessage.isFromUser: Boolean
    get() = ChatConstants.IMType.typeOf(messageType).isFromUser()
