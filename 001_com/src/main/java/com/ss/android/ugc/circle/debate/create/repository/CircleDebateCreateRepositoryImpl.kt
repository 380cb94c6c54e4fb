/*
 * Implements the repository over two network APIs. Each call unwraps the response envelope to its
 * data payload with a stateless mapper object. Each request runs on the IO scheduler and delivers
 * its result on the Android main thread. Subscribers can therefore update views directly.
 */
package com.ss.android.ugc.circle.debate.create.repository

import com.ss.android.ugc.circle.debate.create.model.DebateCreateInfo
import com.ss.android.ugc.core.model.Response
import com.ss.android.ugc.core.model.circle.CircleDebate
import com.ss.android.ugc.core.upload.ImageAuthKeyApi
import com.ss.android.ugc.core.upload.UploadAuthKey
import com.ss.android.ugc.core.utils.JsonUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

class CircleDebateCreateRepositoryImpl(
        private val authKeyApi: ImageAuthKeyApi,
        private val createApi: CircleDebateCreateApi
) : CircleDebateCreateRepository {
    /**
     * A singleton with no state, so one instance serves every subscription.
     */
    private object UploadAuthKeyMapper : Function<Response<UploadAuthKey>, UploadAuthKey> {
        override fun apply(it: Response<UploadAuthKey>): UploadAuthKey {
            return it.data
        }
    }

    private object CreateDebateMapper : Function<Response<CircleDebate>, CircleDebate> {
        override fun apply(it: Response<CircleDebate>): CircleDebate {
            return it.data
        }
    }

    override fun getImageAuthKey(): Observable<UploadAuthKey> {
        return authKeyApi.getAuthKey(0, "")
                .map(UploadAuthKeyMapper)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

    }

    /**
     * The at-user list is serialized to a JSON string before it is sent. imagePaths and authKey
     * are not sent with this request, so images reach the server only through the uris string.
     */
    override fun createDebate(createInfo: DebateCreateInfo): Observable<CircleDebate> {
        return createApi.createDebate(
                createInfo.circleId,
                createInfo.name,
                createInfo.desc,
                JsonUtils.toJSONString(createInfo.atUsers),
                createInfo.uris)
                .map(CreateDebateMapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

}
