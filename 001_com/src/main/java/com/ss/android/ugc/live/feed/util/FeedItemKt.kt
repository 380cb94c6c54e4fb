/*
 * Extension helpers on a nullable FeedItem that read its item by type code. Type 3 holds a Media
 * that may carry native ad info, and type 5 holds an SSAd. A null receiver or item yields null or
 * false.
 */
@file:JvmName("FeedItemKt")

package com.ss.android.ugc.live.feed.util

import com.ss.android.ugc.core.model.ImageModel
import com.ss.android.ugc.core.model.ad.SSAd
import com.ss.android.ugc.core.model.feed.FeedItem
import com.ss.android.ugc.core.model.feed.IPlayable
import com.ss.android.ugc.core.model.media.Media

/**
 * 返回一个feedItem类型除了视频外的其他静态封面
 */
fun FeedItem?.getCover(): ImageModel? {
    var model: ImageModel? = null
    val item = this?.item
    if (item is IPlayable) {
        //媒体类型的封面
        model = item.videoCoverImage
    }
    // An ad cover replaces the video cover, but native-ad Media keep their video cover.
    if (this.getAdItem() != null && !this.isNativeAd()) { // 广告的封面
        model = this.getAdItem()?.cover()
    }
    return model
}

fun FeedItem?.isNativeAd(): Boolean {
    val item = this?.item
    // type 3 holds a Media item
    if (item != null && this?.type == 3) {
        // Casts without a check, so a type 3 item that is not a Media throws.
        return (item as Media).isNativeAd()
    }
    return false
}

/**
 * 返回一个ssAd，不存在返回null
 */
fun FeedItem?.getAdItem(): SSAd? {
    this ?: return null
    val item = this.item ?: return null

    // type 3 holds a Media item, type 5 an SSAd
    return when(this.type) {
        3 -> {
            val media = item as Media
            if (media.isNativeAd()) {
                media.nativeAdInfo
            } else null
        }
        5 -> item as SSAd

        else -> null
    }
}
