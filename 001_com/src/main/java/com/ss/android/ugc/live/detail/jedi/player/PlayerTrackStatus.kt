/*
 * Enumerates timing stages from block creation to render start, each with its metric key.
 */
package com.ss.android.ugc.live.detail.jedi.player

enum class PlayerTrackStatus constructor(val status: String) {
    CREATE("block_create_time"),
    VISIBLE("block_visible_time"),
    PREPARE("media_start_prepare_time"),
    PREPARED("media_end_prepare_time"),
    RENDER("media_start_render_time")
}
