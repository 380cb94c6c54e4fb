/*
 * Gson-mapped set of three optional images, one each for the game feed, the game video and the koi
 * video.
 */
package com.ss.android.ugc.core.model.media

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.core.model.ImageModel

data class QiKoiGameConfig(
        @SerializedName("game_feed_image")
        val gameFeedImage: ImageModel?,
        @SerializedName("game_video_image")
        val gameVideoImage: ImageModel?,
        @SerializedName("koi_video_image")
        val koiVideoImage: ImageModel?
)
