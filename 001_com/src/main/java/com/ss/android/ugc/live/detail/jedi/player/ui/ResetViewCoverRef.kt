/*
 * Binds one DetailPlayerWidget and presents its mVideoCover field as a readable and writable
 * property reference; get and set both go straight to that receiver's field.
 */
package com.ss.android.ugc.live.detail.jedi.player.ui

import com.ss.android.ugc.core.widget.HSImageView
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class ResetViewCoverRef(detailPlayerWidget: DetailPlayerWidget) : MutablePropertyReference0(detailPlayerWidget) {
  override fun get(): Any? {
    return (this.receiver as DetailPlayerWidget).mVideoCover
  }

  /**
   * The value is cast to a nullable HSImageView, so passing null empties the cover, while any
   * other type throws.
   */
  override fun set(value: Any?) {
    (this.receiver as DetailPlayerWidget).mVideoCover = value as HSImageView?
  }

  override val name: String
    get() = "mVideoCover"

  override fun getOwner(): KDeclarationContainer {
    return Reflection.getOrCreateKotlinClass(DetailPlayerWidget::class.java)
  }

  override fun getSignature(): String {
    // JVM getter descriptor: no parameters, HSImageView result.
    return "getMVideoCover()Lcom/ss/android/ugc/core/widget/HSImageView;"
  }
}
