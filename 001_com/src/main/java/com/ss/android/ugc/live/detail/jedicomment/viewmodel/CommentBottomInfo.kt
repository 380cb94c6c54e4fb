/*
 * Immutable value type holding one time string, compared and copied by value.
 */
package com.ss.android.ugc.live.detail.jedicomment.viewmodel

data class CommentBottomInfo(val time: String)
