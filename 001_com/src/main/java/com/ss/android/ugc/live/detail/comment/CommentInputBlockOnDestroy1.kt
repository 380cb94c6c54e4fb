/*
 * Exposes CommentInputBlock's emojiPanelHelper property as a mutable property reference bound to
 * one block, so code holding it can read, replace or clear that helper through the generic get and
 * set calls.
 */
package com.ss.android.ugc.live.detail.comment

import com.ss.android.ugc.emoji.keyboard.EmojiPanelHelper

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

// Reference to CommentInputBlock.emojiPanelHelper
internal class CommentInputBlockOnDestroy1(receiver: CommentInputBlock) : MutablePropertyReference0(receiver) {
    override fun get(): Any? = (receiver as CommentInputBlock).emojiPanelHelper
    /**
     * The cast target is nullable, so set(null) clears the helper, while a non-null value of any
     * other type fails with ClassCastException.
     */
    override fun set(value: Any?) { (receiver as CommentInputBlock).emojiPanelHelper = value as EmojiPanelHelper? }

    override val name: String
        get() = "emojiPanelHelper"

    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(CommentInputBlock::class.java)

    /**
     * Getter signature reported to Kotlin reflection; it names the getter and its EmojiPanelHelper
     * return type.
     */
    override fun getSignature(): String = "getEmojiPanelHelper()Lcom/ss/android/ugc/emoji/keyboard/EmojiPanelHelper;"
}
