/*
 * Runs each registered JediBlockHost.OnCreateAware callback after the base onCreate, and resolves
 * view models lazily.
 */
package com.ss.android.ugc.core.jedi

import android.arch.lifecycle.ViewModel
import com.ss.android.ugc.core.lightblock.InjectableBlock2
import kotlin.reflect.KClass

// Lifecycle, receiver, withState, withSubstate, syncWith, subscribe, selectSubscribe and
// asyncSubscribe come from the default implementations in JediBlockHost.
open class JediBlock : InjectableBlock2(), JediBlockHost {
    private val onCreateAwares: MutableList<JediBlockHost.OnCreateAware> = ArrayList()

    override fun onCreate(): Boolean {
        val r = super.onCreate()

        // Callbacks run after super.onCreate, whose result is returned unchanged.
        for (a in jediBlockOnCreateAwares){
            a.onCreate()
        }

        return r
    }

    /**
     * Returns the backing list itself, so additions made through the interface reach onCreate.
     */
    override val jediBlockOnCreateAwares: MutableList<JediBlockHost.OnCreateAware>
        get() = onCreateAwares

    fun <VM : ViewModel> nomalViewModel(viewModelClass: KClass<VM>): Lazy<VM>{
        return lazy {
            // getViewModelActivity is tried only when getViewModel returns null, and only once, on
            // first access.
            getViewModel(viewModelClass.java) ?: getViewModelActivity(viewModelClass.java)
        }
    }
}
