/*
 * Exposes DetailPlayerState.bufferingStatus as an unbound property reference, so code taking a
 * KProperty1 can read that field from whatever state instance it passes in.
 */
package com.ss.android.ugc.live.detail.jedi.player.ui

import com.ss.android.ugc.live.detail.jedi.player.viewmodel.DetailPlayerState
import kotlin.jvm.internal.PropertyReference1
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal object BufferingStatusRef : PropertyReference1() {
  override fun get(obj: Any?): Any? {
    // Any argument that is not a DetailPlayerState, null included, makes this cast throw.
    return (obj as DetailPlayerState).bufferingStatus
  }

  override val name: String
    get() = "bufferingStatus"

  override fun getOwner(): KDeclarationContainer {
    return Reflection.getOrCreateKotlinClass(DetailPlayerState::class.java)
  }

  override fun getSignature(): String {
    // The getter descriptor returns a boxed java.lang.Boolean, so the value read may be null.
    return "getBufferingStatus()Ljava/lang/Boolean;"
  }
}
