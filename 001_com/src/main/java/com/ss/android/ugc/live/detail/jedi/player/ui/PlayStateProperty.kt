/*
 * Holds a reference to DetailPlayerState's playState property, for selecting that field.
 */
package com.ss.android.ugc.live.detail.jedi.player.ui

import com.ss.android.ugc.live.detail.jedi.player.viewmodel.DetailPlayerState

private val PlayStateProperty = DetailPlayerState::playState
