/*
 * Exposes DetailPlayerState.shortSegmentHandling as an unbound property reference that reads the
 * field from whatever state object is passed to get.
 */
package com.ss.android.ugc.live.detail.jedi.player.ui

import com.ss.android.ugc.live.detail.jedi.player.viewmodel.DetailPlayerState
import kotlin.jvm.internal.PropertyReference1
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal object ShortSegmentHandlingRef : PropertyReference1() {
  override fun get(obj: Any?): Any? {
    // The unchecked cast throws when obj is null or some other type.
    return (obj as DetailPlayerState).shortSegmentHandling
  }

  override val name: String
    get() = "shortSegmentHandling"

  override fun getOwner(): KDeclarationContainer {
    return Reflection.getOrCreateKotlinClass(DetailPlayerState::class.java)
  }

  override fun getSignature(): String {
    // The descriptor's boxed Boolean return means the property can be null.
    return "getShortSegmentHandling()Ljava/lang/Boolean;"
  }
}
