/*
 * Gives a bound, mutable property reference to GroupInfoFragment's lifecycleAsyncInflater. Code
 * that takes a KMutableProperty0 can read and write that field on one fragment instance through
 * it.
 */
package com.ss.android.group.info

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class GroupInfoFragmentOnCreateView1(fragment: GroupInfoFragment) : MutablePropertyReference0(fragment) {
    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(GroupInfoFragment::class.java)
    }

    override fun getName(): String {
        return "lifecycleAsyncInflater"
    }

    /**
     * This is the getter's descriptor; it must match the fragment's real getter for reflection to
     * resolve it.
     */
    override fun getSignature(): String {
        return "getLifecycleAsyncInflater()Lcom/bytedance/sdk/inflater/lifecycle/LifecycleAsyncInflater;"
    }

    override fun get(): Any? {
        return (receiver as GroupInfoFragment).lifecycleAsyncInflater
    }

    /**
     * The cast is to a non-null type, so null or any other type throws ClassCastException.
     */
    override fun set(value: Any?) {
        (receiver as GroupInfoFragment).lifecycleAsyncInflater = value as LifecycleAsyncInflater
    }
}
