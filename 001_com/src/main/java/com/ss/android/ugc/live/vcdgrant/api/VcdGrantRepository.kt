/*
 * Wraps the lazily created grant API and the user center. grant sends the bound account id, the
 * unbind flag and the scope, and on success marks the matching auth fields on the current user.
 * Both network calls subscribe on IO and deliver on the main thread.
 */
package com.ss.android.ugc.live.vcdgrant.api

import com.ss.android.ugc.core.depend.user.ITTAccountUserCenter
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.model.Response
import com.ss.android.ugc.core.model.ttapi.TTResponse
import com.ss.android.ugc.core.model.user.api.IUser

import dagger.Lazy

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class VcdGrantRepository(
        private val api: Lazy<VcdGrantApi>,
        private val userCenter: IUserCenter,
        private val ttAccountUserCenter: ITTAccountUserCenter
) {
    /**
     * Yields 0 when the current user has no bind info or no bound id, and that 0 is sent to the
     * API as is.
     */
    private val awemeUserId: Long
        get() {
            val user: IUser = userCenter.currentUser()
            val info = user.awemeBindInfo
            return info?.bindAwemeUserId ?: 0
        }

    fun update(scope: String) {
        val userUpdater = userCenter.getUserUpdater(userCenter.currentUserId())
        // Uses substring matching, so a scope such as "account,relation" sets both fields, and a
        // scope with neither sets nothing but still applies the update.
        if (scope.contains("account")) {
            userUpdater.update("aweme_hotsoon_auth", 2)
        }
        if (scope.contains("relation")) {
            userUpdater.update("aweme_hotsoon_auth_relation", 2)
        }
        // The changes are applied once, after both checks, with the no-op callback, so update
        // failures are not reported back here.
        userUpdater.applyUpdate(EmptyUserUpdateCallback)
    }

    fun cancelFansTransfer(oldEid: String, newEid: String): Single<Response<Any>> {
        return api.get().cancelFansTransfer(oldEid, newEid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    fun grant(scope: String, unbind: Int): Single<TTResponse<Any>> {
        // The id and api.get() are evaluated when grant() is called, on the caller's thread. The
        // local update runs before the switch to the main thread, on whichever thread emits the
        // response.
        return api.get().vcdGrantAuthorize(awemeUserId, unbind, scope)
                .doOnSuccess { update(scope) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }
}
