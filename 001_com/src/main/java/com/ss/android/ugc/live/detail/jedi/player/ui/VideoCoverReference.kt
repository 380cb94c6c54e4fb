/*
 * Returns a property reference bound to the given widget's mVideoCover, so it reads that widget's
 * value.
 */
package com.ss.android.ugc.live.detail.jedi.player.ui

private fun videoCoverReference(widget: DetailPlayerWidget) = widget::mVideoCover
