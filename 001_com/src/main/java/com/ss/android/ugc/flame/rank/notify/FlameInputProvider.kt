/*
 * Supplies the flame input operator and the comment input presenter to whatever code needs them.
 */
package com.ss.android.ugc.flame.rank.notify

import com.ss.android.ugc.flame.flamepannel.comment.CommentInputPresenter
import com.ss.android.ugc.flame.input.FlameInputOperator

interface FlameInputProvider {
    fun provideInputOperator(): FlameInputOperator
    fun provideCommentOperator(): CommentInputPresenter
}
