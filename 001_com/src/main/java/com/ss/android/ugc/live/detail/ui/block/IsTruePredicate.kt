/*
 * Passes a Boolean through an Rx filter only when BooleanCheckUtil.isTrue accepts it.
 */
package com.ss.android.ugc.live.detail.ui.block

import com.ss.android.ugc.live.feed2.utils.BooleanCheckUtil

import io.reactivex.functions.Predicate

internal object IsTruePredicate : Predicate<Boolean> {

    override fun test(it: Boolean): Boolean {
        return BooleanCheckUtil.isTrue(it)
    }
}
