/*
 * Wraps a LoadingStatusView, full width and a fixed 60dp high, with loading, empty and error
 * layouts. showLoadingStatus maps status codes onto those states, and a tap on the error layout
 * calls the optional retry callback.
 */
package com.ss.android.ugc.core.jedi

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bytedance.ies.uikit.recyclerview.LoadingStatusView
import com.bytedance.jedi.ext.adapter.decorator.e
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.utils.ResourceUtils

open class LoadingStatusDecorator(parent: ViewGroup, onErrorRetry: (() -> Unit)? = null) : e {
    private val loadingStatusView: LoadingStatusView

    init {
        loadingStatusView = LoadingStatusView(parent.context)
        // The 60 passed to dp2Px sets the fixed height, while the width follows the parent.
        val loadingLayoutSize = ResourceUtils.dp2Px(60f)
        loadingStatusView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, loadingLayoutSize)
        val builder = LoadingStatusView.Builder(parent.context)
        val loadingView = LayoutInflater.from(parent.context)
                .inflate(R.layout.i0w, null)
        val errorView = LayoutInflater.from(parent.context)
                .inflate(R.layout.c1s, null)
        builder.setEmptyView(LayoutInflater.from(parent.context)
                .inflate(R.layout.i0u, null))
                .setLoadingView(loadingView)
                .setErrorView(errorView)
        loadingStatusView.setBuilder(builder)
        onErrorRetry?.let {
            errorView.setOnClickListener(LoadMoreRetryClickListener(it))
        }
    }

    override val view: View
        get() = loadingStatusView

    override fun showLoadingStatus(loadingStatus: Int) {
        // Unlisted codes leave the view as it is; note that 243 means empty here but error in
        // EmptyStatusDecorator.
        when (loadingStatus) {
            241 -> loadingStatusView.reset()
            242 -> loadingStatusView.showLoading()
            243 -> loadingStatusView.showEmpty()
            244 -> loadingStatusView.showError()
        }
    }

    /**
     * An empty companion object, which gives a Companion receiver for extension declarations.
     */
    companion object
}
