/*
 * The layout resource serves as the reuse key. Reuse is off by default, reset does nothing, and
 * provideView always returns null.
 */
package com.ss.android.ugc.live.detail.ui.block

import android.view.View

import com.ss.android.ugc.core.vm.ReusableView

abstract class ReusableViewBlock : RenderWaitBlock(), ReusableView {
    override fun getViewKey() = getLayoutResource()
    override fun resetView() { }
    override fun enableReuseView(): Boolean {
        return false
    }
    final override fun provideView(): View? = null
}
