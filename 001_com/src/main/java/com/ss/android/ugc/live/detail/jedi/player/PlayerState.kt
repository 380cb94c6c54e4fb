/*
 * Couples the current playable, which may be null, with its play status.
 */
package com.ss.android.ugc.live.detail.jedi.player

import com.ss.android.ugc.core.model.feed.IPlayable

data class PlayerState(val playable: IPlayable?, val status: PlayStatus)
