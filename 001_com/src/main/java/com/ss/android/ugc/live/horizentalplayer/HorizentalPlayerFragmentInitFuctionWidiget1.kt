/*
 * Exposes HorizentalPlayerFragment.lifecycleAsyncInflater as a bound, mutable Kotlin property
 * reference. The get and set methods cast the stored receiver back to the fragment and then read
 * or write the property. The owner, name and JVM getter signature describe the property for
 * reflection.
 */
package com.ss.android.ugc.live.horizentalplayer

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.reflect.KDeclarationContainer

internal class HorizentalPlayerFragmentInitFuctionWidiget1(receiver: HorizentalPlayerFragment) : MutablePropertyReference0(receiver) {
    override fun getOwner(): KDeclarationContainer {
        return HorizentalPlayerFragment::class
    }

    override fun getName(): String {
        return "lifecycleAsyncInflater"
    }

    override fun getSignature(): String {
        return "getLifecycleAsyncInflater()Lcom/bytedance/sdk/inflater/lifecycle/LifecycleAsyncInflater;"
    }

    override fun get(): Any? {
        return (this.receiver as HorizentalPlayerFragment).lifecycleAsyncInflater
    }

    /**
     * A null value, or one that is not a LifecycleAsyncInflater, fails this cast and throws before
     * anything is assigned.
     */
    override fun set(value: Any?) {
        (this.receiver as HorizentalPlayerFragment).lifecycleAsyncInflater = value as LifecycleAsyncInflater
    }
}
