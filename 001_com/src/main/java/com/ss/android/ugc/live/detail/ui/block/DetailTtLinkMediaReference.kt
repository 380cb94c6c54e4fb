/*
 * Wraps the mMedia property of one DetailTtLinkBlock as a bound Kotlin property reference, with
 * reads and writes going straight to that block's field after casting the receiver, and name,
 * owner and JVM getter signature reporting it to reflection.
 */
package com.ss.android.ugc.live.detail.ui.block

import com.ss.android.ugc.core.model.media.Media
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

/**
 * Bound mutable reference to the mMedia property of a [DetailTtLinkBlock].
 */
internal class DetailTtLinkMediaReference(detailTtLinkBlock: DetailTtLinkBlock) : MutablePropertyReference0(detailTtLinkBlock) {

    override fun get(): Any? {
        return (receiver as DetailTtLinkBlock).mMedia
    }

    /**
     * A non-null value that is not a Media fails the cast before any write happens.
     */
    override fun set(value: Any?) {
        (receiver as DetailTtLinkBlock).mMedia = value as Media?
    }

    override val name: String
        get() = "mMedia"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(DetailTtLinkBlock::class.java)
    }

    override fun getSignature(): String {
        return "getMMedia()Lcom/ss/android/ugc/core/model/media/Media;"
    }
}
