/*
 * Kotlin property reference for PoiVideoDetailFragment.lifecycleAsyncInflater, built by hand. Its
 * get and set read and write that property on the fragment passed in as the receiver. Its name,
 * signature and owner describe the property to Kotlin reflection.
 */
package com.ss.android.ugc.live.detail.poi.videodetail

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class LifecycleAsyncInflaterReference(fragment: PoiVideoDetailFragment) : MutablePropertyReference0(fragment) {
    override fun get(): Any? {
        return (this.receiver as PoiVideoDetailFragment).lifecycleAsyncInflater
    }

    /**
     * The cast to the non-null LifecycleAsyncInflater type throws if the value is null or of
     * another type.
     */
    override fun set(value: Any?) {
        (this.receiver as PoiVideoDetailFragment).lifecycleAsyncInflater = value as LifecycleAsyncInflater
    }

    override fun getName(): String {
        return "lifecycleAsyncInflater"
    }

    override fun getSignature(): String {
        return "getLifecycleAsyncInflater()Lcom/bytedance/sdk/inflater/lifecycle/LifecycleAsyncInflater;"
    }

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(PoiVideoDetailFragment::class.java)
    }
}
