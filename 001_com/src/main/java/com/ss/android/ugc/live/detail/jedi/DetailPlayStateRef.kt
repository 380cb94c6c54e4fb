/*
 * Exposes a property reference to DetailPlayerState's playState for code in this module.
 */
package com.ss.android.ugc.live.detail.jedi

import com.ss.android.ugc.live.detail.jedi.player.viewmodel.DetailPlayerState

internal val DetailPlayStateRef get() = DetailPlayerState::playState
