/*
 * Singleton entry point for view layer filters, highlighters and a HUD; every method returns at
 * once without touching any state, and the query methods give fixed answers whatever the input.
 */
package com.ss.android.ugc.aweme.performance.layer

import android.app.Activity
import android.content.Context
import android.view.View

/**
 * 布局调优工具Layer过滤筛选器，当前所有操作均为空实现。
 */
object LayerFilters {

    fun addFilter(filter: (View) -> Boolean) {
    }

    fun addLighter(lighter: (View) -> Boolean) {
    }

    fun clearFilters() {
    }

    fun clearLighters() {
    }

    fun addOverdrawLighter(size: Int = 100) {
    }

    fun addNoBgFilter() {
    }

    fun addSizeFilter(size: Int = 100) {
    }

    fun addNotInFrameFilter() {
    }

    fun addDmtTvFilter() {
    }

    /**
     * Returns null for every view; likewise isVisibleToUser always gives false and dismissHud
     * always gives -1.
     */
    fun getLayerInfo(view: View): String? {
        return null
    }

    fun isVisibleToUser(view: View): Boolean {
        return false
    }

    fun getCurrentActivity(): Activity? {
        return null
    }

    fun readConfigFromSP(context: Context) {
    }

    fun showHud(context: Context): Boolean {
        return false
    }

    fun dismissHud(): Int {
        return -1
    }
}
