/*
 * Exposes the momentFindViewModel property of one MomentFindFragment as a mutable Kotlin property
 * reference bound to that fragment. get and set go through the fragment, and the name, owner and
 * signature describe the property for reflection.
 */
package com.ss.android.ugc.live.moment.discovery.find

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class MomentFindFragmentRequestData1(fragment: MomentFindFragment) :
        MutablePropertyReference0(fragment) {
    override fun get(): Any? {
        return (this.receiver as MomentFindFragment).momentFindViewModel
    }

    override fun getName(): String {
        return "momentFindViewModel"
    }

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(MomentFindFragment::class.java)
    }

    override fun getSignature(): String {
        return "getMomentFindViewModel()Lcom/ss/android/ugc/live/moment/discovery/find/MomentFindViewModel;"
    }

    override fun set(value: Any?) {
        (this.receiver as MomentFindFragment).momentFindViewModel = value as MomentFindViewModel
    }
}
