/*
 * Generic callback that receives a possibly null view and its new state of type T.
 */
package com.ss.android.ugc.core.fashionui

import android.view.View

interface StateChangeListener<T> {
    fun onStateChanged(view: View?, newState: T)
}
