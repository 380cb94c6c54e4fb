/*
 * Wraps a PoiVideoListFragment as a mutable property reference bound to that fragment, letting a
 * KMutableProperty0 holder read or swap its mAdapter.
 */
package com.ss.android.ugc.live.detail.poi

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class PoiVideoListFragmentSetPayLoads1(poiVideoListFragment: PoiVideoListFragment) : MutablePropertyReference0(poiVideoListFragment) {

    /**
     * Reads go through the fragment's getter on each call, so a later replacement is seen at once.
     */
    public override fun get(): Any? {
        return (this.receiver as com.ss.android.ugc.live.detail.poi.PoiVideoListFragment).getMAdapter()
    }

    /**
     * The value is cast to a non-null PoiVideoListAdapter before the setter runs, so null or a
     * wrong type throws and the fragment keeps its old adapter.
     */
    public override fun set(value: Any?) {
        (this.receiver as com.ss.android.ugc.live.detail.poi.PoiVideoListFragment).setMAdapter(value as com.ss.android.ugc.live.detail.poi.PoiVideoListAdapter)
    }

    public override val name: String
        get() {
            return "mAdapter"
        }

    public override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(com.ss.android.ugc.live.detail.poi.PoiVideoListFragment::class.java)
    }

    public override fun getSignature(): String {
        return "getMAdapter()Lcom/ss/android/ugc/live/detail/poi/PoiVideolistAdapter;"
    }
}
