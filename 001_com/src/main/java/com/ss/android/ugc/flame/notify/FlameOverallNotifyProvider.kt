/*
 * Looks up the notify ViewModel owned by a child fragment's parent.
 */
package com.ss.android.ugc.flame.notify

import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.support.v4.app.Fragment
import com.ss.android.ugc.core.di.injection.InjectableFragment

class FlameOverallNotifyProvider {
    companion object {


        fun getFlameOverallNotiViewModel(subFragment: Fragment, viewModelFactory: ViewModelProvider.Factory): FlameOverallNotifyViewModel? {
            val parent =  subFragment.parentFragment
            // Scoping to the parent lets every child fragment of the same parent share one
            // instance; a top-level fragment or a parent that is not an InjectableFragment gets
            // null.
            if (parent != null && parent is InjectableFragment) {
                return ViewModelProviders.of(parent, viewModelFactory).get(FlameOverallNotifyViewModel::class.java)
            }
            return null
        }
    }
}
