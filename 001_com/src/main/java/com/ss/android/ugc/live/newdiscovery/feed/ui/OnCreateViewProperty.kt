/*
 * Hand-written Kotlin mutable property reference to the lifecycleAsyncInflater of a bound
 * FeedSubPageFragment. get and set cast the receiver to that fragment and then read or write the
 * property. The owner, name and JVM getter signature describe that property to Kotlin reflection.
 */
package com.ss.android.ugc.live.newdiscovery.feed.ui

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class OnCreateViewProperty(receiver: FeedSubPageFragment) : MutablePropertyReference0(receiver) {
    override fun get(): Any? {
        return (receiver as FeedSubPageFragment).lifecycleAsyncInflater
    }

    /**
     * The value is cast, so any non-null value that is not a LifecycleAsyncInflater throws
     * ClassCastException.
     */
    override fun set(value: Any?) {
        (receiver as FeedSubPageFragment).lifecycleAsyncInflater = value as LifecycleAsyncInflater?
    }

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(FeedSubPageFragment::class.java)
    }

    override fun getName(): String {
        return "lifecycleAsyncInflater"
    }

    override fun getSignature(): String {
        return "getLifecycleAsyncInflater()Lcom/bytedance/sdk/inflater/lifecycle/LifecycleAsyncInflater;"
    }
}
