/*
 * Bundles a message to send with its type, text and typed payload.
 */
package com.ss.android.ugc.core.model.chat

data class CustomSendMessageInfo<out T>(val sessionId: String?, val toUserId: Long, val dataType: SendMessageType, val text: String, val data: T)
