/*
 * Wraps a PoiBaseFragment as a read-only Kotlin property reference bound to that fragment,
 * exposing its lifecycleAsyncInflater through the KProperty0 API so callers can read the inflater
 * without holding the fragment type.
 */
package com.ss.android.ugc.live.detail.poi

import kotlin.jvm.internal.PropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class BasePoiDetailFragmentOnCreateView1(poiBaseFragment: PoiBaseFragment) : PropertyReference0(poiBaseFragment) {

    /**
     * Each call casts the bound receiver back to PoiBaseFragment and calls its getter, so the
     * current inflater is returned and nothing is cached.
     */
    public override fun get(): Any? {
        return (this.receiver as com.ss.android.ugc.live.detail.poi.PoiBaseFragment).getLifecycleAsyncInflater()
    }

    public override val name: String
        get() {
            return "lifecycleAsyncInflater"
        }

    public override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(com.ss.android.ugc.live.detail.poi.PoiBaseFragment::class.java)
    }

    public override fun getSignature(): String {
        return "getLifecycleAsyncInflater()Lcom/bytedance/sdk/inflater/lifecycle/LifecycleAsyncInflater;"
    }
}
