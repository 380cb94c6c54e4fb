package com.bytedance.android.languagehub

import android.view.View

/**
 * Chooses which transformer rewords each given view instance.
 */
internal interface ViewTransformerProvider {

    /**
     * 实现类决定如何 通过返回 transformer 抽出 view 的细节
     */
    fun getViewTransformer(view: View): ViewTransformer
}
