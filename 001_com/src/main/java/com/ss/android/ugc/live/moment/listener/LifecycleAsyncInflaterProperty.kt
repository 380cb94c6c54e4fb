/*
 * Exposes MomentDetailFragment's lifecycleAsyncInflater as a mutable property reference bound to
 * one fragment. Each accessor casts the stored receiver back to the fragment, while the owner and
 * signature identify the getter for Kotlin reflection.
 */
package com.ss.android.ugc.live.moment.listener

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

// Bound property reference to MomentDetailFragment.lifecycleAsyncInflater
internal class LifecycleAsyncInflaterProperty(fragment: MomentDetailFragment) : MutablePropertyReference0(fragment) {
    override fun get(): Any? {
        // Reads the live value from the bound fragment each time it is called.
        return (receiver as MomentDetailFragment).lifecycleAsyncInflater
    }

    /**
     * A value that is not a LifecycleAsyncInflater makes the cast throw before anything is
     * assigned.
     */
    override fun set(value: Any?) {
        (receiver as MomentDetailFragment).lifecycleAsyncInflater = value as LifecycleAsyncInflater
    }

    override val name: String
        get() = "lifecycleAsyncInflater"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(MomentDetailFragment::class.java)
    }

    override fun getSignature(): String {
        return "getLifecycleAsyncInflater()Lcom/bytedance/sdk/inflater/lifecycle/LifecycleAsyncInflater;"
    }
}
