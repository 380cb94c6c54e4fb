/*
 * Immutable widget state with no annotations, so any mapping has to use these property names.
 */
package com.ss.android.ugc.live.fantasy.api.model

data class FantasyWidget(val status: Int,
                         val startTime: Long,
                         val countDownLimit: Long,
                         val isPullSetting: Boolean,
                         val schema: String)
