/*
 * Builds the ad video fragment by passing all four arguments unchanged to
 * AdDetailFragment.newInst.
 */
package com.ss.android.ugc.live.ad.deeplink;

import android.support.v4.app.Fragment;

import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.live.ad.VideoAdFragmentFactory;
import com.ss.android.ugc.live.ad.detail.AdDetailFragment;

public class VideoAdFragmentFactoryImpl implements VideoAdFragmentFactory {
    @Override
    public Fragment createVideoAdFragment(FeedDataKey feedDataKey, long itemId, String mUserFrom, String mRefer) {
        return AdDetailFragment.newInst(feedDataKey, itemId, mUserFrom, mRefer);
    }
}
