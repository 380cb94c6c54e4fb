/*
 * Click listener that calls the retry callback on each click, whatever view is passed.
 */
package com.ss.android.ugc.core.jedi

import android.view.View

internal class LoadMoreRetryClickListener(val onRetry: () -> Unit) : View.OnClickListener {
    override fun onClick(v: View?) {
        onRetry()
    }
}
