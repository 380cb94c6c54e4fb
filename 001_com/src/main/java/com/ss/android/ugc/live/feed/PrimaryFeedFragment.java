/*
 * Contract for a fragment that can be flagged as primary: a setter, the current value and an
 * Observable of the flag. It also inherits the VideoSlideTips slide-tip checks and can put a
 * BlockManager under a FeedDataKey.
 */
package com.ss.android.ugc.live.feed;

import com.ss.android.lightblock.BlockManager;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.live.detail.slide.VideoSlideTips;

import io.reactivex.Observable;

public interface PrimaryFeedFragment extends VideoSlideTips.LeftSlideTipsChecker, VideoSlideTips.UpSlideTipsPolicy {
    Observable<Boolean> onSetAsPrimaryFragmentEvent();
    void setAsPrimaryFragmentEvent(boolean asPrimaryFragment);
    boolean getAsPrimaryFragmentEventValue();
    int detailUpSlide();
    boolean isOneDraw();
    void putData(FeedDataKey key, BlockManager blockManager);
}
