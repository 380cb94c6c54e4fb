/*
 * Exposes a DiscoveryFragment2's lifecycleAsyncInflater as a Kotlin mutable property reference
 * bound to that fragment. get and set cast the stored receiver back to the fragment and read or
 * assign the field. The name, owner class and JVM getter signature describe the property to Kotlin
 * reflection.
 */
package com.ss.android.ugc.live.newdiscovery

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class LifecycleAsyncInflaterProperty(fragment: DiscoveryFragment2) : MutablePropertyReference0(fragment) {
    override fun get(): Any? {
        return (this.receiver as DiscoveryFragment2).lifecycleAsyncInflater
    }

    override fun set(value: Any?) {
        (this.receiver as DiscoveryFragment2).lifecycleAsyncInflater = value as LifecycleAsyncInflater
    }

    override fun getName(): String {
        return "lifecycleAsyncInflater"
    }

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(DiscoveryFragment2::class.java)
    }

    override fun getSignature(): String {
        return "getLifecycleAsyncInflater()Lcom/bytedance/sdk/inflater/lifecycle/LifecycleAsyncInflater;"
    }
}
