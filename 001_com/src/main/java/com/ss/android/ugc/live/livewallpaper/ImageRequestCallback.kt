/*
 * Receives the result of the cover image request made by LiveWallPaperController. On success it
 * has the controller copy that image as the wallpaper thumbnail, which continues the flow toward
 * the video download; on failure it shows an error toast and reports the exception. Both paths
 * stop silently once the controller's context is not a running AppCompatActivity.
 */
package com.ss.android.ugc.live.livewallpaper

import com.bytedance.ies.uikit.util.IESUIUtils
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSource
import com.facebook.imagepipeline.image.CloseableImage
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.image.ImageHelper
import com.ss.android.ugc.core.model.ImageModel
import com.ss.android.ugc.core.model.media.Media

class ImageRequestCallback(private val model: ImageModel, private val controller: LiveWallPaperController, private val media: Media) : ImageHelper.ImageRequestCallback {
    override fun onSuccess(source: DataSource<CloseableReference<CloseableImage>>) {
        if (!controller.isViewValid()) {
            return
        }
        // The same ImageModel that was requested is passed back, so the controller looks up that
        // image's cached file.
        controller.copyVideoThumbnail(model)
    }

    override fun onFailure(e: Exception?) {
        if (!controller.isViewValid()) {
            return
        }
        IESUIUtils.displayToast(controller.getContext(), R.string.cp3)
        LiveWallPaperMonitor.monitorLiveWallPaper(0, false, "request image fail---" + e?.toString())
    }

}
