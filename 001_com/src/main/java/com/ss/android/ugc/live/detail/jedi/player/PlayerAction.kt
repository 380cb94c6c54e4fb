/*
 * Enumerates commands sent to the player, each with its string key.
 */
package com.ss.android.ugc.live.detail.jedi.player

enum class PlayerAction constructor(val action: String) {
    ACTION_PAUSE("action_pause_play"),
    ACTION_RESUME("action_resume_play"),
    ACTION_SEEK("DETAIL_PLAYER_SEEK"),
    ACTION_PAUSE_OR_PLAY("DETAIL_PAUSE_OR_PLAY_SIGNAL")
}
