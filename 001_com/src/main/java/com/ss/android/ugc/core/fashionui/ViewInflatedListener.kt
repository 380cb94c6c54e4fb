/*
 * Callback that is handed a view once that view has been inflated.
 */
package com.ss.android.ugc.core.fashionui

import android.view.View

interface ViewInflatedListener {
    fun onViewInflated(view: View)
}
