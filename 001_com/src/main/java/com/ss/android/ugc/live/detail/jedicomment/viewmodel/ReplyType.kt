/*
 * Three-way choice of reply target: a comment, a reply, or neither.
 */
package com.ss.android.ugc.live.detail.jedicomment.viewmodel

enum class ReplyType {
    COMMENT,
    REPLY,
    NONE
}
