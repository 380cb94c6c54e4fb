/*
 * Wraps an existing view under a fixed reuse key, and resetting it does nothing.
 */
package com.ss.android.ugc.core.vm

import android.view.View

class KeyedReusableView(val v:View, val id: Any): ReusableView {
    override fun getView(): View = v
    override fun getViewKey(): Any = id
    override fun resetView() {}
}
