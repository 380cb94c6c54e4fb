/*
 * Contract for a view that shows a LoadingStatus value and supplies its View.
 */
package com.bytedance.jedi.ext.adapter.decorator

import android.view.View

interface LoadingStatusView2 {
    fun showLoadingStatus(@LoadingStatus status: Int)
    fun getView():View
}
