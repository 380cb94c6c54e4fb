package com.ss.android.ugc.live.properties;

import com.ss.android.ugc.core.config.PreferenceItem;

/**
 * Values the home feed keeps across launches: how often the feed was entered, and whether the
 * location permission was already asked for from it.
 */
public interface FeedProperties {
    PreferenceItem<Integer> ENTER_FEED_TIMES = new PreferenceItem<>("feed_properties", "enter_feed_times", 0);

    PreferenceItem<Boolean> HAS_SHOWN_LOCATION = new PreferenceItem<>("feed_properties", "has_shown_location", false);
}
