/*
 * Lets only popup-check values equal to 1 through; any other value suppresses the dialog.
 */
package com.ss.android.ugc.live.ug

import io.reactivex.functions.Predicate

object ResultEqualsOnePredicate : Predicate<Int> {
    override fun test(it: Int) = it == 1
}
