/*
 * Contract for a view that shows an EmptyStatus value and supplies its View.
 */
package com.bytedance.jedi.ext.adapter.decorator

import android.view.View

interface EmptyStatusView {
    fun showEmptyStatus(@EmptyStatus status: Int)
    fun getView():View
}
