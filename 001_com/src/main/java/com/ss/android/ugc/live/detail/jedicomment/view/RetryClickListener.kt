/*
 * Wraps a no-argument retry callback as a click listener that ignores which view was clicked.
 */
package com.ss.android.ugc.live.detail.jedicomment.view

import android.view.View

internal class RetryClickListener(private val onErrorRetry: () -> Unit) : View.OnClickListener {
    override fun onClick(v: View) {
        onErrorRetry()
    }
}
