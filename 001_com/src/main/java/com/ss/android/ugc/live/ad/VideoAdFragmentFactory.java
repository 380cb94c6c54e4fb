/*
 * Contract for building the Fragment of a video ad from its feed key, clip feed id and two
 * passed-through strings.
 */
package com.ss.android.ugc.live.ad;

import android.support.v4.app.Fragment;

import com.ss.android.ugc.core.model.feed.FeedDataKey;

public interface VideoAdFragmentFactory {
    Fragment createVideoAdFragment(FeedDataKey feedDataKey, long clipFeedId, String logExtra, String videoFragmentProviderClass);
}
