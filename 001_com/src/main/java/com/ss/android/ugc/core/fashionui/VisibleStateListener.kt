/*
 * Narrows StateChangeListener to VisibleState values; the override only fixes the type argument.
 */
package com.ss.android.ugc.core.fashionui

import android.view.View

interface VisibleStateListener : StateChangeListener<VisibleState>{
    override fun onStateChanged(view: View?, newState: VisibleState)
}
