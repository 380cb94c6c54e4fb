/*
 * Narrows StateChangeListener to LifeState values, so callbacks receive the dialog's lifecycle
 * stages.
 */
package com.ss.android.ugc.core.fashionui.dialog

import android.view.View

import com.ss.android.ugc.core.fashionui.StateChangeListener

interface LifeStateListener : StateChangeListener<LifeState>{
    override fun onStateChanged(view: View?, newState: LifeState)
}
