/*
 * Single-method policy that selects one VideoPlayItem from a collection, given a scroll state and
 * a viewport Rect.
 */
package com.ss.android.ugc.live.community.playback.core;

import android.graphics.Rect;

import java.util.Collection;

public interface VideoViewStrategy {
    VideoPlayItem getPlayItem(int scrollState, Rect viewportRect, Collection<VideoPlayItem> items);
}
