/*
 * Bound, mutable Kotlin property reference to the videoCover property of one
 * DetailPlayerPureWidget, reporting its name, JVM getter signature and owner class. get and set go
 * through the widget passed in as receiver. set casts its value to HSImageView, so a null or any
 * other type throws.
 */
package com.ss.android.ugc.live.detail.player.widget

import com.ss.android.ugc.core.widget.HSImageView
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class VideoCoverDismissRef(widget: DetailPlayerPureWidget) : MutablePropertyReference0(widget) {
    override val name: String
        get() = "videoCover"

    override fun getSignature(): String = "getVideoCover()Lcom/ss/android/ugc/core/widget/HSImageView;"

    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(DetailPlayerPureWidget::class.java)

    override fun set(value: Any?) {
        (receiver as DetailPlayerPureWidget).videoCover = value as HSImageView
    }

    override fun get(): Any? = (receiver as DetailPlayerPureWidget).videoCover
}
