/*
 * A bound, mutable property reference to the localImgPagingAdapter property of the
 * LocalImgListFragment passed in; get and set read and write that property on the fragment.
 */
package com.ss.android.ugc.live.tools.newalbum.ui

import com.ss.android.ugc.live.tools.newalbum.adapter.LocalImgPagingAdapter
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class LocalImgPagingAdapterReference(fragment: LocalImgListFragment) : MutablePropertyReference0(fragment) {
    /**
     * Name, signature and owner describe the property for reflection and match the getter on
     * LocalImgListFragment.
     */
    override fun getName(): String {
        return "localImgPagingAdapter"
    }

    override fun getSignature(): String {
        return "getLocalImgPagingAdapter()Lcom/ss/android/ugc/live/tools/newalbum/adapter/LocalImgPagingAdapter;"
    }

    override fun getOwner(): KDeclarationContainer? {
        return Reflection.getOrCreateKotlinClass(LocalImgListFragment::class.java)
    }

    override fun get(): Any? {
        return (receiver as LocalImgListFragment).localImgPagingAdapter
    }

    /**
     * The value is cast, so null or any type other than LocalImgPagingAdapter fails with an
     * exception.
     */
    override fun set(value: Any?) {
        (receiver as LocalImgListFragment).localImgPagingAdapter = value as LocalImgPagingAdapter
    }
}
