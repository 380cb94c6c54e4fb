/*
 * Mutable property reference to BaseChatShareDialog.shareType that reports its owner class, name
 * and JVM getter signature, and reads or writes the property on the bound dialog; set() casts to
 * String, so other values fail.
 */
package com.ss.android.ugc.live.at

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection

internal class ShareTypePropertyReference(receiver: BaseChatShareDialog) : MutablePropertyReference0(receiver) {
    override fun getOwner() = Reflection.getOrCreateKotlinClass(BaseChatShareDialog::class.java)
    override fun getName() = "shareType"
    override fun getSignature() = "getShareType()Ljava/lang/String;"
    override fun get() = (receiver as BaseChatShareDialog).shareType as Any?
    override fun set(value: Any?) {
        (receiver as BaseChatShareDialog).shareType = value as String
    }
}
