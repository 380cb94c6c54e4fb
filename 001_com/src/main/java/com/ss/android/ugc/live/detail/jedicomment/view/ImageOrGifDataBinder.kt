/*
 * Sends the comment's attached picture data either to the image binder or to the GIF binder,
 * according to its type.
 */
package com.ss.android.ugc.live.detail.jedicomment.view

import android.view.View

import com.ss.android.ugc.live.detail.jedicomment.viewmodel.ImageOrGifData
import com.ss.android.ugc.live.detail.jedicomment.viewmodel.ImageType

internal fun JediCommentItemViewHolder.bindImageOrGifData(imageOrGifData: ImageOrGifData?) {
    // With no data, the GIF container is hidden and neither binder is called.
    if (imageOrGifData == null) {
        gifContainer.visibility = View.GONE
        return
    }
    when (imageOrGifData.imageType) {
        ImageType.IMAGE -> {
            bindImage(imageOrGifData.imageList)
        }
        ImageType.GIF -> {
            // Only the first entry's realImage is used, and a null list passes null.
            bindGif(imageOrGifData.imageList?.get(0)?.realImage)
        }
    }
}
