package com.ss.android.ugc.live.detail.ui.block

import android.view.View

/**
 * Block whose view is supplied by the subclass instead of a layout file.
 */
abstract class AbstractViewBlock : RenderWaitBlock() {
    /**
     * Subclasses must supply the block's view here.
     */
    protected abstract override fun provideView(): View?

    final override fun getLayoutResource(): Int {
        // -1 means no layout resource is used.
        return -1
    }
}
