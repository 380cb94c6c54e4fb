/*
 * Holds the RecyclerView most recently attached, as an identity reference that detaching can
 * clear.
 */
package com.bytedance.jedi.ext.adapter.internal

import android.support.v7.widget.RecyclerView

/**
 * Tracks the RecyclerView a list adapter is attached to.
 */
internal class ViewOptimizer {
    var recyclerView: RecyclerView? = null
        private set

    fun onAttachToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // A late detach of an earlier view leaves a newer attachment in place.
        if (this.recyclerView === recyclerView) this.recyclerView = null
    }
}
