/*
 * Wraps the mVideoCover field of the single DetailPlayerWidget passed to the constructor as a
 * mutable property reference, so callers can read or replace that cover through KMutableProperty0
 * instead of the field itself.
 */
package com.ss.android.ugc.live.detail.jedi.player.ui

import com.ss.android.ugc.core.widget.HSImageView
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class ResetVideoViewCoverRef(detailPlayerWidget: DetailPlayerWidget) : MutablePropertyReference0(detailPlayerWidget) {
  override fun get(): Any? {
    return (this.receiver as DetailPlayerWidget).mVideoCover
  }

  /**
   * Null is accepted and clears the cover; a non-HSImageView value throws at the cast.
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
    // Descriptor of a no-argument getter returning HSImageView.
    return "getMVideoCover()Lcom/ss/android/ugc/core/widget/HSImageView;"
  }
}
