/*
 * Receives the sent reply text and its image URI after sending.
 */
package com.ss.android.ugc.flame.reply

public interface ReplyCallback{
    fun replyText(text: String?, imageUri: String)
}
