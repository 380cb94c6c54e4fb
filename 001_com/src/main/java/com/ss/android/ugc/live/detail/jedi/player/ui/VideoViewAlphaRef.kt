/*
 * Exposes DetailPlayerState.videoViewAlpha as an unbound property reference, reading the field
 * from whichever state instance get receives.
 */
package com.ss.android.ugc.live.detail.jedi.player.ui

import com.ss.android.ugc.live.detail.jedi.player.viewmodel.DetailPlayerState
import kotlin.jvm.internal.PropertyReference1
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal object VideoViewAlphaRef : PropertyReference1() {
  override fun get(obj: Any?): Any? {
    // Throws on a null or non-DetailPlayerState argument because of the unchecked cast.
    return (obj as DetailPlayerState).videoViewAlpha
  }

  override val name: String
    get() = "videoViewAlpha"

  override fun getOwner(): KDeclarationContainer {
    return Reflection.getOrCreateKotlinClass(DetailPlayerState::class.java)
  }

  override fun getSignature(): String {
    // The getter returns a boxed java.lang.Float, so the alpha may be null.
    return "getVideoViewAlpha()Ljava/lang/Float;"
  }
}
