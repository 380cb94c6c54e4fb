/*
 * Subclasses return no view from provideView and no layout resource, which is -1.
 */
package com.ss.android.ugc.live.detail.ui.block

import android.view.View

/**
 *  没有布局文件的Block
 */
abstract class NoLayoutBlock : RenderWaitBlock() {
    final override fun provideView(): View? = null

    final override fun getLayoutResource(): Int {
        return -1
    }
}
