/*
 * Decides whether the logged-in user may send or receive flames, and whether a media author may
 * receive them, by reading each user's flameAbExpirment flags through the user center on every
 * call. When logged out, both checks are false; when logged in, a missing user or missing flags
 * counts as allowed.
 */
package com.ss.android.ugc.live.flame.abtest

import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.model.user.api.IUser

object FlameGate {
    @JvmStatic
    fun isFlameEntryAllClose(): Boolean {
        // True only when both checks fail, so a logged-out user always gets true.
        return !flameCanSend() && !flameCanReceive()
    }

    @JvmStatic
    fun flameCanReceive(): Boolean {
        var result = false
        if (GraphProvider.combinationGraph().provideIUserCenter().isLogin) {
            val currentUser = GraphProvider.combinationGraph()
                    .provideIUserCenter().currentUser()
            var canReceive = true
            currentUser?.let {
                currentUser.flameAbExpirment?.let { canReceive = !it.isReceiveFlameDisable }
            }
            result = canReceive
        }
        return result
    }

    @JvmStatic
    fun flameCanSend(): Boolean {
        var result = false
        if (GraphProvider.combinationGraph().provideIUserCenter().isLogin) {
            val currentUser = GraphProvider.combinationGraph()
                    .provideIUserCenter().currentUser()
            var canSend = true
            currentUser?.let {
                currentUser.flameAbExpirment?.let { canSend = !it.isSendFlameDisable }
            }
            result = canSend
        }
        return result
    }

    @JvmStatic
    fun detectMediaAuthorCanReceive(author: IUser?): Boolean {
        var result = false
        // The current user must be able to send. The author then qualifies unless its flags
        // disable receiving; for example, an author with no flameAbExpirment gives true.
        if (author != null && flameCanSend()) {
            author.let {
                val statistics = author.flameAbExpirment
                result = statistics == null || !statistics.isReceiveFlameDisable
            }
        }
        return result
    }
}
