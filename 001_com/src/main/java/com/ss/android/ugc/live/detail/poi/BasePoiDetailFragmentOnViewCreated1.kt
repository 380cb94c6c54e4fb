/*
 * Wraps a PoiBaseFragment as a read-only property reference bound to that fragment, giving
 * KProperty0 access to its lifecycleAsyncInflater.
 */
package com.ss.android.ugc.live.detail.poi

import kotlin.jvm.internal.PropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class BasePoiDetailFragmentOnViewCreated1(poiBaseFragment: PoiBaseFragment) : PropertyReference0(poiBaseFragment) {

    /**
     * The bound receiver is cast back to PoiBaseFragment on each read, so the getter runs at call
     * time and the result is never cached.
     */
    public override fun get(): Any? {
        return (this.receiver as com.ss.android.ugc.live.detail.poi.PoiBaseFragment).getLifecycleAsyncInflater()
    }

    public override val name: String
        get() {
            return "lifecycleAsyncInflater"
        }

    /**
     * Owner, name and signature together identify the real getter on PoiBaseFragment for Kotlin
     * reflection.
     */
    public override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(com.ss.android.ugc.live.detail.poi.PoiBaseFragment::class.java)
    }

    public override fun getSignature(): String {
        return "getLifecycleAsyncInflater()Lcom/bytedance/sdk/inflater/lifecycle/LifecycleAsyncInflater;"
    }
}
