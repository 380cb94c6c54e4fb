/*
 * Starts hidden and becomes visible once the SHOW_DEBUG_BLOCK observable emits; since the class is
 * open, subclasses inherit this.
 */
package com.ss.android.ugc.live.manager.block

import android.view.View

import com.ss.android.ugc.core.lightblock.InjectableBlock2

open class ShowDebugBlock : InjectableBlock2() {

    companion object {}

    override fun onViewCreated() {
        view?.visibility = View.GONE
        register(getObservable("SHOW_DEBUG_BLOCK").subscribe({
            view?.visibility = View.VISIBLE
        }))
    }

}
