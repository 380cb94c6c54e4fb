/*
 * Records a tracking stage together with a time value.
 */
package com.ss.android.ugc.live.detail.jedi.player

data class PlayerTimeTrack(val status: PlayerTrackStatus, val time: Long)
