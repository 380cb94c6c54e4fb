/*
 * Passes on only upload progress events that carry a non-empty videoId to RecommendMusicObserver.
 */
package com.ss.android.ugc.live.tools.blockbuster.music

import android.text.TextUtils
import com.ss.android.ugc.live.tools.publish.model.UploadProgress
import io.reactivex.functions.Predicate

object VideoIdPredicate :Predicate<UploadProgress> {
    override fun test(status: UploadProgress): Boolean {
        return !TextUtils.isEmpty(status!!.videoId)
    }
}
