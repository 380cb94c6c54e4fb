/*
 * Builds an analytics event with network and playback details for a playable item. Network speed,
 * type and operator are added inside a try; an exception skips any of these fields not yet added.
 * The operator code is looked up once and cached in netOperator.
 */
package com.ss.android.ugc.live.detail.click

import com.ss.android.common.util.NetworkUtils
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.model.feed.IPlayable
import com.ss.android.ugc.core.utils.V3Utils
import kotlin.math.max
import kotlin.math.min

var netOperator: String? = null

fun commonVideoInfo(itemModel: IPlayable?): V3Utils.EventBuilder {
    val builder = V3Utils.newEvent()
    val applicationContext = GraphProvider.combinationGraph().context()
    try {
        val speedMeter = GraphProvider.combinationGraph().speedManager()
        builder.put("net_speed", speedMeter.speedInKBS.toInt())
        val networkType = NetworkUtils.getNetworkType(applicationContext)
        builder.putIfNotNull(networkType, "net_type") { it.name }
        netOperator = netOperator ?: NetworkUtils.getNetworkOperatorCode(applicationContext)
        builder.put("net_operator", netOperator)
    } catch (e: Exception) {
        //ignore
    }

    if (itemModel != null) {
        val player = GraphProvider.combinationGraph().playerManager()
        // Playback fields are added only when the item is the one the player is currently playing.
        if (player.playingMedia == itemModel) {
            player.playingItem?.run {
                // Resolution is written short side first, so both 1080×1920 and 1920×1080 video
                // report "1080×1920".
                builder.put("video_code", if (isH265) "h265" else "h264")
                    .put("resolution", "${min(videoHeight, videoWidth)}×${max(videoHeight, videoWidth)}")
                    .put("bitrate", bitrate)
                    .putIfNotNull("bitrate_des", gearName)
            }
        }
    }
    return builder
}
