/*
 * Singleton for registering view filter predicates and asking whether a view is filtered; isFilter
 * answers false for every view.
 */
package com.ss.android.ugc.aweme.performance.layer.processor

import android.view.View

/**
 * View过滤处理器，过滤器注册与判断当前均为空实现。
 */
object FilterProcessor {

    fun addFilter(filter: (View) -> Boolean) {
    }

    fun clearFilters() {
    }

    fun addNoBgFilter() {
    }

    fun addSizeFilter(size: Int = 100) {
    }

    /**添加一个可见性过滤，过滤掉当前在屏幕内不可见的控件*/
    fun addNotInFrameFilter() {
        // isVisibleToUser gives false, so this negated predicate is true for every view.
        addFilter { !isVisibleToUser(it) }
    }

    fun addDmtTvFilter() {
    }

    fun isFilter(v: View): Boolean {
        return false
    }

    fun isVisibleToUser(view: View): Boolean {
        return false
    }
}
