/*
 * Decides, from the current user's flame experiment flags, whether sending and receiving flames is
 * allowed. A logged-out user can do neither. A logged-in user with no user object or no experiment
 * data is treated as allowed.
 */
package com.ss.android.ugc.flame.utils

import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.model.user.api.IUser

object FlameAbTestHelper {

    @JvmStatic
    fun flameCanSend(): Boolean {
        return if (GraphProvider.combinationGraph().provideIUserCenter().isLogin) {
            val current = GraphProvider.combinationGraph().provideIUserCenter().currentUser()
            !(current?.flameAbExpirment?.isSendFlameDisable ?: false)
        } else {
            false
        }
    }

    @JvmStatic
    fun detectMediaAuthorCanReceive(author: IUser?): Boolean {
        return if (author != null) {
            // Requires that the viewer can send and that the author is not barred from receiving;
            // a null flag counts as allowed.
            flameCanSend() && author.flameAbExpirment?.isReceiveFlameDisable != true
        } else {
            false
        }
    }

    @JvmStatic
    fun flameCanReceive(): Boolean {
        return if (GraphProvider.combinationGraph().provideIUserCenter().isLogin) {
            val current = GraphProvider.combinationGraph().provideIUserCenter().currentUser()
            !(current?.flameAbExpirment?.isReceiveFlameDisable ?: false)
        } else {
            false
        }
    }
    @JvmStatic
    fun isFlameEntryAllClose(): Boolean {
        // True only when both are off, which includes every logged-out state.
        return !flameCanSend() && !flameCanReceive()
    }
}
