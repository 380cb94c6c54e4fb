/*
 * Contract for views that ViewStoreModel pools by key, resetting and detaching each one before it
 * is stored.
 */
package com.ss.android.ugc.core.vm

import android.view.View

interface ReusableView {
    /**
     * 具体被复用的view
     */
    fun getView(): View

    /**
     * view分组 返回ui的唯一id
     */
    fun getViewKey(): Any


    /**
     * 恢复view
     */
    fun resetView()

    /**
     * 是否开启
     */
    fun enableReuseView(): Boolean {
        return true
    }
}
