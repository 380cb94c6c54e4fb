/*
 * Supplies the IM access token by merging a network fetch, which also writes the token to a
 * per-user preference, with that cached copy; empty values and anything emitted while logged out
 * are dropped.
 */
package com.ss.android.chat.auth

import com.ss.android.ugc.core.config.PreferenceItem
import com.ss.android.ugc.core.depend.user.IUserCenter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class ImTokenRepositoryImpl @Inject constructor(val api: IMTokenApi,
                                                val userCenter: IUserCenter) : IMTokenProvider {
    /**
     * Built anew on each access so the key follows the current user; user 42 reads and writes
     * tim_token_42.
     */
    val SP: PreferenceItem<String>
        get() {
            return PreferenceItem("tim_token_${userCenter.currentUserId()}", "")
        }

    private fun fetchRemoteToken(): Observable<String> {
        return api.getIChatToken()
                .map { t ->
                    t.data.accessToken
                }.doOnNext { t ->
                    SP.setValue(t)
                }
    }

    private fun readCachedToken(): Observable<String> {
        return Observable.just(1).map {
            SP.value
        }
    }

    override fun getToken(): Observable<String> {
        // mergeDelayError still lets the cached value through when the network call fails, holding
        // the error until the end.
        return Observable.mergeDelayError(fetchRemoteToken(), readCachedToken())
                .filter { t ->
                    t.isNotEmpty()
                }
                .filter { userCenter.isLogin }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread(), true)
    }

}
