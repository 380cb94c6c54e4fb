package com.ss.android.ugc.live.detail.ui.block

import io.reactivex.functions.Predicate

// Lets only "visible" (true) states through.
object VisibleFilter : Predicate<Boolean> {
    /**
     * Identity predicate: false emissions are dropped and true passes through.
     */
    override fun test(it: Boolean): Boolean {
        return it
    }
}
