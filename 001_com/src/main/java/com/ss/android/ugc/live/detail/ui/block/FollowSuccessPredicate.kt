/*
 * Lets through an Rx filter only follow states whose isSuccess flag is set.
 */
package com.ss.android.ugc.live.detail.ui.block

import com.ss.android.ugc.core.depend.follow.refactor.FollowState

import io.reactivex.functions.Predicate

internal object FollowSuccessPredicate : Predicate<FollowState> {

    override fun test(it: FollowState): Boolean {
        return it.isSuccess
    }
}
