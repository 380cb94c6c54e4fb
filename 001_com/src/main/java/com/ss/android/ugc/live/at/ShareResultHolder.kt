/*
 * Hands out one PublishSubject per instance through getResult, so share-result emitters and
 * subscribers use the same subject.
 */
package com.ss.android.ugc.live.at

import com.ss.android.ugc.core.share.ShareResultSource

import io.reactivex.subjects.PublishSubject

class ShareResultHolder : ShareResultSource {
    private var result = PublishSubject.create<Any>()
    override fun getResult(): PublishSubject<*> {
        return result
    }
}
