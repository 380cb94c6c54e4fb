/*
 * Wraps the guide data found under the response's "information" key.
 */
package com.ss.android.ugc.live.tools.talk

import com.google.gson.annotations.SerializedName

data class TopicListExtra(@SerializedName("information") val topicGuideModel: TopicGuideModel)
