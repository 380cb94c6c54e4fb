/*
 * Gives a bound, mutable property reference to GroupMemberFragment's lifecycleAsyncInflater. Code
 * that takes a KMutableProperty0 can get or set that field on one fragment through it.
 */
package com.ss.android.group.member

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class GroupMemberFragmentOnCreateView1(fragment: GroupMemberFragment) : MutablePropertyReference0(fragment) {
    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(GroupMemberFragment::class.java)
    }

    override fun getName(): String {
        return "lifecycleAsyncInflater"
    }

    override fun getSignature(): String {
        return "getLifecycleAsyncInflater()Lcom/bytedance/sdk/inflater/lifecycle/LifecycleAsyncInflater;"
    }

    /**
     * The bound receiver is cast on each read, so reads reach the fragment passed to the
     * constructor.
     */
    override fun get(): Any? {
        return (receiver as GroupMemberFragment).lifecycleAsyncInflater
    }

    /**
     * A null or other-typed value fails the cast before the field changes.
     */
    override fun set(value: Any?) {
        (receiver as GroupMemberFragment).lifecycleAsyncInflater = value as LifecycleAsyncInflater
    }
}
