/*
 * RxJava predicate whose test returns true for every string, filtering out nothing.
 */
package com.ss.android.ugc.live.livewallpaper

import io.reactivex.functions.Predicate

object AcceptAllPredicate : Predicate<String> {
    override fun test(it: String): Boolean {
        return true
    }

}
