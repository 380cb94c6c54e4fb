/*
 * Provides a second bound, mutable property reference to
 * HorizentalPlayerFragment.lifecycleAsyncInflater that works the same way as
 * HorizentalPlayerFragmentInitFuctionWidiget1. Reads and writes go through the receiver cast to
 * the fragment.
 */
package com.ss.android.ugc.live.horizentalplayer

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.reflect.KDeclarationContainer

internal class HorizentalPlayerFragmentOnCreateView1(receiver: HorizentalPlayerFragment) : MutablePropertyReference0(receiver) {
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
     * A null value, or one that is not a LifecycleAsyncInflater, fails the cast in the body and
     * throws before the property changes.
     */
    override fun set(value: Any?) {
        (this.receiver as HorizentalPlayerFragment).lifecycleAsyncInflater = value as LifecycleAsyncInflater
    }
}
