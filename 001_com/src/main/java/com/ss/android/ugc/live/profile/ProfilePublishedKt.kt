/*
 * Classifies a feed data key as the viewer's own or another user's published list by the prefix of
 * its url; a null key or null url yields false.
 */
package com.ss.android.ugc.live.profile

import com.ss.android.ugc.core.model.feed.FeedDataKey

fun isMyProfilePublished(feedDataKey: FeedDataKey?): Boolean {
    return feedDataKey != null && feedDataKey.url != null && feedDataKey.url.startsWith("/hotsoon/item/profile/self_published_list/")
}

fun isOtherProfilePublished(feedDataKey: FeedDataKey?): Boolean {
    return feedDataKey != null && feedDataKey.url != null && feedDataKey.url.startsWith("/hotsoon/item/profile/published_list/")
}
