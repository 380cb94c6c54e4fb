/*
 * A bound, mutable property reference to the localVideoListAdapter property of the
 * LocalVideoListFragment passed in; get and set read and write that property on the fragment.
 */
package com.ss.android.ugc.live.tools.newalbum.ui

import com.ss.android.ugc.live.tools.newalbum.adapter.LocalVideoListAdapter
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class LocalVideoListAdapterReference(fragment: LocalVideoListFragment) : MutablePropertyReference0(fragment) {
    /**
     * Name, signature and owner describe the property for reflection and match the getter on
     * LocalVideoListFragment.
     */
    override fun getName(): String {
        return "localVideoListAdapter"
    }

    override fun getSignature(): String {
        return "getLocalVideoListAdapter()Lcom/ss/android/ugc/live/tools/newalbum/adapter/LocalVideoListAdapter;"
    }

    override fun getOwner(): KDeclarationContainer? {
        return Reflection.getOrCreateKotlinClass(LocalVideoListFragment::class.java)
    }

    override fun get(): Any? {
        return (receiver as LocalVideoListFragment).localVideoListAdapter
    }

    /**
     * The value is cast, so null or any type other than LocalVideoListAdapter fails with an
     * exception.
     */
    override fun set(value: Any?) {
        (receiver as LocalVideoListFragment).localVideoListAdapter = value as LocalVideoListAdapter
    }
}
