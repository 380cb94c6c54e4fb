/*
 * Bound mutable reference to the mCurrentUserData list of a ShortcutEmojiManager, imported here
 * under the name ShortcutEmojiPanelListManager. It lets generic code read that manager's list or
 * swap in another one.
 */
package com.ss.android.ugc.live.detail.comment

import com.ss.android.ugc.live.detail.comment.ShortcutEmojiManager as ShortcutEmojiPanelListManager
import java.util.LinkedList

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

// Reference to ShortcutEmojiPanelListManager.mCurrentUserData
internal class ShortcutEmojiPanelListManagerLoadDataIfNeed1(receiver: ShortcutEmojiPanelListManager) : MutablePropertyReference0(receiver) {
    override fun get(): Any? = (receiver as ShortcutEmojiPanelListManager).mCurrentUserData
    /**
     * The cast is to a non-null LinkedList, so set(null) throws. The String element type is not
     * checked at runtime, so a list with other elements passes the cast.
     */
    override fun set(value: Any?) { (receiver as ShortcutEmojiPanelListManager).mCurrentUserData = value as LinkedList<String> }

    override val name: String
        get() = "mCurrentUserData"

    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(ShortcutEmojiPanelListManager::class.java)

    override fun getSignature(): String = "getMCurrentUserData()Ljava/util/LinkedList;"
}
