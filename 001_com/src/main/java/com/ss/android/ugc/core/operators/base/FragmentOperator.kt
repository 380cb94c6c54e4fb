/*
 * Ties an operator to a Fragment. The base constructor binds the activity's lifecycle, then init
 * rebinds to the fragment's lifecycle. When the fragment is an IFragmentVisibleCollector, init
 * also registers this as its visibility listener. View models come from the fragment's scope
 * rather than the activity's.
 */
package com.ss.android.ugc.core.operators.base

import android.support.v4.app.Fragment
import com.ss.android.ugc.core.di.injection.InjectableFragment
import com.ss.android.ugc.core.ui.IFragmentVisibleCollector
import com.ss.android.ugc.core.ui.IFragmentVisibleListener

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProviders

open class FragmentOperator(

        @JvmField val fragment: Fragment) : LifecycleOperator(fragment.requireActivity()), IFragmentVisibleListener {

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {

    }

    init {
        // Replaces the activity lifecycle bound in the base constructor, so pause, resume and
        // destroy follow the fragment.
        bindLifecycle(fragment)
        registerVisibleListener(this)
    }

    fun getFragmentUserVisible(): Boolean {
        return fragment.userVisibleHint
    }


    private fun registerVisibleListener(listener: IFragmentVisibleListener): Boolean {
        var result = false
        if (fragment is IFragmentVisibleCollector) {
            fragment.addVisibleHintListener(listener)
            result = true
        }
        return result
    }

    override fun <T : ViewModel> getViewModel(tClass: Class<T>): T? {
        return try {
            (fragment as? InjectableFragment)?.run {
                ViewModelProviders.of(fragment, viewModelFactory).get(tClass)
            }
        } catch (e: Exception) {
            null
        }
    }

}
