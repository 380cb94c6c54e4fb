/*
 * Rx mapper that turns a list of image models into their absolute image paths, keeping the input
 * order.
 */
package com.ss.android.ugc.live.detail.comment

import com.ss.android.ugc.core.model.ImageModel
import com.ss.android.ugc.core.utils.FrescoImages
import com.ss.android.ugc.core.utils.ResourceUtils

import io.reactivex.functions.Function

internal object ImageUrlsMapper : Function<List<ImageModel>, ArrayList<String>> {
    override fun apply(urls: List<ImageModel>): ArrayList<String> {
        return urls.mapTo(ArrayList()) {
            // Only the first entry of each model's urls is resolved, using the application
            // context.
            FrescoImages.getImageAbsolutePath(ResourceUtils.getContext(), it.urls[0])
        }

    }

}
