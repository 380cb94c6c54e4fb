/*
 * Wraps a LoadingStatusView that fills its parent and switches between a reset state, an empty
 * layout and an error layout. Everything is built once in init; showEmptyStatus maps status codes
 * onto those states, and a tap on the error layout calls the optional retry callback.
 */
package com.ss.android.ugc.core.jedi

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bytedance.ies.uikit.recyclerview.LoadingStatusView
import com.bytedance.jedi.ext.adapter.decorator.c
import com.ss.android.ugc.boom.R

class EmptyStatusDecorator(parent: ViewGroup, onErrorRetry: (() -> Unit)? = null) : c {
    private val loadingStatusView: LoadingStatusView = LoadingStatusView(parent.context)

    init {
        loadingStatusView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val builder = LoadingStatusView.Builder(parent.context)
        val emptyView = LayoutInflater.from(parent.context)
                .inflate(R.layout.i0t, null)
        val errorView = LayoutInflater.from(parent.context)
                .inflate(R.layout.i0v, null)
        builder.setEmptyView(emptyView).setErrorView(errorView)
        loadingStatusView.setBuilder(builder)
        onErrorRetry?.let {
            // Only the error view gets a listener; without a callback, taps on it are not handled
            // here.
            errorView.setOnClickListener(EmptyViewRetryClickListener(onErrorRetry))
        }
    }

    override val view: View
        get() = loadingStatusView

    override fun showEmptyStatus(emptyStatus: Int) {
        // Codes other than 241, 242 and 243 leave the view unchanged.
        when (emptyStatus) {
            241 -> loadingStatusView.reset()
            242 -> loadingStatusView.showEmpty()
            243 -> loadingStatusView.showError()
        }
    }
}
