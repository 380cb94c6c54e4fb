/*
 * Immutable snapshot of hashtag search results, paging offsets and the user's previously used
 * hashtags, held as a Jedi State.
 */
package com.ss.android.ugc.live.tools.hashtag.viewmodel

import com.bytedance.jedi.arch.State
import com.ss.android.ugc.live.shortvideo.model.HashTag
import com.ss.android.ugc.live.tools.hashtag.api.ExceptionWrapper
import com.ss.android.ugc.live.tools.hashtag.model.HashtagItem

/**
 * The nullable fields default to null and both offsets start at 0, while curUserId and the two
 * used-hashtag lists have no default, so every construction must supply them.
 */
data class HashtagSearchState(
        val hashtagItems: List<HashtagItem>? = null,
        val moreItems: List<HashtagItem>? = null,
        val createHashTag: HashTag? = null,
        val queryHashTag: HashTag? = null,
        val more: Boolean? = null,
        val empty: Boolean? = null,
        val error: ExceptionWrapper? = null,
        val collectOffset: Int = 0,
        val searchOffset: Int = 0,
        val curUserId: Long,
        val usedHashTags: List<HashTag>,
        val usedHashTagTitles: List<String>): State
