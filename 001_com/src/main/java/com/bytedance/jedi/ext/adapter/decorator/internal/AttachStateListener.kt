/*
 * Keeps a reference to the RecyclerView it is registered on and runs optional callbacks when that
 * view attaches to or detaches from a window; onAttachedToRecyclerView must run first, and
 * onDetachedFromRecyclerView clears the reference and stops the window events.
 */
package com.bytedance.jedi.ext.adapter.decorator.internal

import android.support.v7.widget.RecyclerView
import android.view.View

internal class AttachStateListener(
    private val doOnAttach: ((RecyclerView) -> Unit)? = null,
    private val doOnDetach: ((RecyclerView) -> Unit)? = null
) : View.OnAttachStateChangeListener {

    var view: RecyclerView? = null
        private set

    fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.view = recyclerView
        recyclerView.addOnAttachStateChangeListener(this)
    }

    fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.view = null
        recyclerView.removeOnAttachStateChangeListener(this)
    }

    override fun onViewAttachedToWindow(v: View) {
        // The cast holds because onAttachedToRecyclerView only registers this listener on
        // RecyclerViews.
        view = v as RecyclerView
        doOnAttach?.invoke(v)
    }

    override fun onViewDetachedFromWindow(v: View) {
        view = null
        doOnDetach?.invoke(v as RecyclerView)
    }
}
