/*
 * Pairs a player command with a parameter whose first part is a Long.
 */
package com.ss.android.ugc.live.detail.jedi.player

import kotlin.Pair

data class PlayerActionEvent(val action: PlayerAction, val param: Pair<Long, Any>)
