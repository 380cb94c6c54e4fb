/*
 * Bound mutable reference to CommentInputBlock's commentEdit, letting holders read or reassign the
 * MentionEditText of one specific block through the generic get and set calls.
 */
package com.ss.android.ugc.live.detail.comment

import com.ss.android.ugc.core.at.MentionEditText

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

// Reference to CommentInputBlock.commentEdit
internal class CommentInputBlockOnDestroyView1(receiver: CommentInputBlock) : MutablePropertyReference0(receiver) {
    /**
     * The receiver cast succeeds because the constructor only accepts a CommentInputBlock.
     */
    override fun get(): Any? = (receiver as CommentInputBlock).commentEdit
    /**
     * Null passes the nullable cast and clears the field; any value that is not a MentionEditText
     * fails with ClassCastException.
     */
    override fun set(value: Any?) { (receiver as CommentInputBlock).commentEdit = value as MentionEditText? }

    override val name: String
        get() = "commentEdit"

    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(CommentInputBlock::class.java)

    override fun getSignature(): String = "getCommentEdit()Lcom/ss/android/ugc/core/at/MentionEditText;"
}
