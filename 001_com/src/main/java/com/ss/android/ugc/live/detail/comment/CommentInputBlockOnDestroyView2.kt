/*
 * A second bound reference to CommentInputBlock's commentEdit with the same behaviour, giving
 * another caller get and set access to the MentionEditText of one block.
 */
package com.ss.android.ugc.live.detail.comment

import com.ss.android.ugc.core.at.MentionEditText

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

// Reference to CommentInputBlock.commentEdit
internal class CommentInputBlockOnDestroyView2(receiver: CommentInputBlock) : MutablePropertyReference0(receiver) {
    override fun get(): Any? = (receiver as CommentInputBlock).commentEdit
    /**
     * Null is accepted and clears the field; any value that is not a MentionEditText fails with
     * ClassCastException.
     */
    override fun set(value: Any?) { (receiver as CommentInputBlock).commentEdit = value as MentionEditText? }

    override val name: String
        get() = "commentEdit"

    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(CommentInputBlock::class.java)

    override fun getSignature(): String = "getCommentEdit()Lcom/ss/android/ugc/core/at/MentionEditText;"
}
