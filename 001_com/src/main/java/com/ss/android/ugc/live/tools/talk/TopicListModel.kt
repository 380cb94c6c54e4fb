/*
 * Maps a topic list response, with topics under "data" and guide data nested under "extra".
 */
package com.ss.android.ugc.live.tools.talk

import com.google.gson.annotations.SerializedName

data class TopicListModel(@SerializedName("data") val TopicList: MutableList<RecommendTopicModel>,
                          @SerializedName("extra") val information: TopicListExtra)
