/*
 * Fetches an auth key of a given integer type from the comment API on the IO scheduler and hands
 * the base fetcher only the response's data field.
 */
package com.ss.android.ugc.live.detail.jedicomment.factory

import com.bytedance.jedi.model.fetcher.SimpleFetcher
import com.ss.android.ugc.core.model.Response
import com.ss.android.ugc.live.detail.comment.api.CommentApi
import com.ss.android.ugc.live.detail.comment.model.AuthKey
import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class AuthKeyModel @Inject constructor(private val commentApi: CommentApi) : SimpleFetcher<Int, AuthKey>() {

    protected fun getAuthKey(type: Int): Observable<AuthKey> {
        return commentApi.getAuthKey(type)
                .subscribeOn(Schedulers.io())
                .map(AuthKeyMapper)
    }

    override fun requestActual(param: Int) = getAuthKey(param)

    /**
     * A stateless singleton, so every request reuses this one mapper instance.
     */
    private object AuthKeyMapper : Function<Response<AuthKey>, AuthKey> {
        override fun apply(response: Response<AuthKey>): AuthKey {
            return response.data
        }
    }
}
