/*
 * Exposes the momentShowMoc property of one MomentInterestingFragment as a mutable Kotlin property
 * reference bound to that fragment. get and set act on the fragment passed in, while the name,
 * owner and signature describe the property for reflection.
 */
package com.ss.android.ugc.live.follow.moment.ui

import com.ss.android.ugc.live.follow.moment.util.IMomentShowMoc
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class MomentInterestingFragmentOnSetAsPrimaryFragment1(fragment: MomentInterestingFragment) :
        MutablePropertyReference0(fragment){
    override fun get(): Any? {
        return (this.receiver as MomentInterestingFragment).momentShowMoc
    }

    override fun getName(): String {
        return "momentShowMoc"
    }

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(MomentInterestingFragment::class.java)
    }

    override fun getSignature(): String {
        return "getMomentShowMoc()Lcom/ss/android/ugc/live/follow/moment/util/IMomentShowMoc;"
    }

    override fun set(value: Any?) {
        (this.receiver as MomentInterestingFragment).momentShowMoc = value as IMomentShowMoc
    }
}
