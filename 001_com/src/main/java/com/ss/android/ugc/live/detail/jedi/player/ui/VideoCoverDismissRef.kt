/*
 * Presents mVideoCover of the bound DetailPlayerWidget as a mutable property reference; the widget
 * is fixed at construction, and every get or set reads or writes that one widget's cover field.
 */
package com.ss.android.ugc.live.detail.jedi.player.ui

import com.ss.android.ugc.core.widget.HSImageView
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class VideoCoverDismissRef(detailPlayerWidget: DetailPlayerWidget) : MutablePropertyReference0(detailPlayerWidget) {
  override fun get(): Any? {
    return (this.receiver as DetailPlayerWidget).mVideoCover
  }

  /**
   * Null clears the cover; values of other types fail the HSImageView cast.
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
    // No-argument getter descriptor returning HSImageView.
    return "getMVideoCover()Lcom/ss/android/ugc/core/widget/HSImageView;"
  }
}
