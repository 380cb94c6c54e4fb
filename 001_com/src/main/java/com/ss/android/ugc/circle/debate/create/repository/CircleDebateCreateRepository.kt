/*
 * The contract the debate-creation view model depends on: one call fetches an image-upload auth
 * key and another submits the debate, each as an Observable.
 */
package com.ss.android.ugc.circle.debate.create.repository

import com.ss.android.ugc.circle.debate.create.model.DebateCreateInfo
import com.ss.android.ugc.core.model.circle.CircleDebate
import com.ss.android.ugc.core.upload.UploadAuthKey
import io.reactivex.Observable

interface CircleDebateCreateRepository {
    fun getImageAuthKey(): Observable<UploadAuthKey>
    fun createDebate(createInfo: DebateCreateInfo) : Observable<CircleDebate>
}
