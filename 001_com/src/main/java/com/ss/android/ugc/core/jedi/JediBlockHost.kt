package com.ss.android.ugc.core.jedi

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleOwner
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import com.bytedance.jedi.arch.JediView

/**
 * JediView that replace `JediView` and `LifecycleOwner` in Block
 */
interface JediBlockHost : JediView {

    override fun getLifecycle(): Lifecycle = lifecycleHostInternal.lifecycle

    // The attached fragment if there is one, otherwise the attached activity
    val lifecycleHostInternal: LifecycleOwner
        get() {
            // A fragment takes precedence, so its lifecycle drives observers even when an activity
            // is also attached.
            getFragment<Fragment>()?.let {
                return it
            }
            // Throws when neither is attached, so getLifecycle also fails before attachment.
            return getActivity<FragmentActivity>() ?: throw RuntimeException("Block has not attached")
        }

    fun addOnCreateAware(jediBlockOnCreateAware: OnCreateAware) {
        // Duplicates are not checked, so adding one aware twice keeps both entries.
        jediBlockOnCreateAwares.add(jediBlockOnCreateAware)
    }

    val jediBlockOnCreateAwares: MutableList<OnCreateAware>

    fun <T: Fragment> getFragment(): T?

    fun <T: FragmentActivity> getActivity(): T?

    interface OnCreateAware {
        fun onCreate()    // call at block onCreate
    }


}
