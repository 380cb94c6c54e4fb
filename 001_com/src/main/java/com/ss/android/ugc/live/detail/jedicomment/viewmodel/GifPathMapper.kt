/*
 * Maps GIF image models to absolute local file paths, keeping input order and producing one path
 * per model; it runs on the io scheduler inside SendCommentClickState's chain.
 */
package com.ss.android.ugc.live.detail.jedicomment.viewmodel

import com.ss.android.ugc.core.model.ImageModel
import com.ss.android.ugc.core.utils.FrescoImages
import com.ss.android.ugc.core.utils.ResUtil
import io.reactivex.functions.Function

internal object GifPathMapper : Function<List<ImageModel>, ArrayList<String>> {

    override fun apply(model: List<ImageModel>): ArrayList<String> {
        return ArrayList<String>().apply {
            model.forEach {
                // Only the first url of each model is used, so each model needs at least one url.
                add(FrescoImages.getImageAbsolutePath(ResUtil.getContext(), it.urls[0]))
            }
        }
    }
}
