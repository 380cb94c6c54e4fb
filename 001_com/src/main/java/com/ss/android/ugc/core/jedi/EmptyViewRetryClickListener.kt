/*
 * Click listener that runs the retry callback on every click, ignoring the clicked view.
 */
package com.ss.android.ugc.core.jedi

import android.view.View

internal class EmptyViewRetryClickListener(val onRetry: () -> Unit) : View.OnClickListener {
    override fun onClick(v: View?) = onRetry()
}
