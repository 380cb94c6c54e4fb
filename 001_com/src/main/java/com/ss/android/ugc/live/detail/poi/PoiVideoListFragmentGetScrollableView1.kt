/*
 * Wraps a PoiVideoListFragment as a mutable property reference bound to that fragment, letting a
 * KMutableProperty0 holder read or replace its mRecyclerView.
 */
package com.ss.android.ugc.live.detail.poi

import android.support.v7.widget.RecyclerView
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class PoiVideoListFragmentGetScrollableView1(poiVideoListFragment: PoiVideoListFragment) : MutablePropertyReference0(poiVideoListFragment) {

    /**
     * Each read calls the fragment's getter at that moment, so it sees the latest view.
     */
    public override fun get(): Any? {
        return (this.receiver as com.ss.android.ugc.live.detail.poi.PoiVideoListFragment).getMRecyclerView()
    }

    /**
     * The untyped value is cast to a non-null RecyclerView, so null or any other type throws
     * instead of being stored.
     */
    public override fun set(value: Any?) {
        (this.receiver as com.ss.android.ugc.live.detail.poi.PoiVideoListFragment).setMRecyclerView(value as RecyclerView)
    }

    public override val name: String
        get() {
            return "mRecyclerView"
        }

    public override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(com.ss.android.ugc.live.detail.poi.PoiVideoListFragment::class.java)
    }

    public override fun getSignature(): String {
        return "getMRecyclerView()Landroid/support/v7/widget/RecyclerView;"
    }
}
