/*
 * Gives the detail screen a fixed primary-feed state. It always reports itself as primary, ignores
 * requests to change that, and forwards slide-tip checks and saves to the injected VideoSlideTips
 * store. The subject is seeded once with true and is private, with no other emission, so every
 * subscriber to onSetAsPrimaryFragmentEvent receives that single true and nothing more.
 */
package com.ss.android.ugc.live.detail.e;

import com.ss.android.lightblock.BlockManager;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.live.detail.slide.VideoSlideTips;
import com.ss.android.ugc.live.feed.PrimaryFeedFragment;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

public class DetailPrimaryFragmentHelper implements PrimaryFeedFragment {
    /**
     * A BehaviorSubject replays its latest value to each new subscriber, so the seed reaches
     * subscribers that arrive after construction.
     */
    private BehaviorSubject<Boolean> primaryFragmentSubject = BehaviorSubject.create();

    private VideoSlideTips detailTipsStore;

    public DetailPrimaryFragmentHelper(VideoSlideTips detailTipsStore) {
        this.detailTipsStore = detailTipsStore;

        //初始状态为true
        primaryFragmentSubject.onNext(true);
    }

    /**
     * Feed data and the block manager are not kept, so this call has no effect.
     */
    @Override
    public void putData(FeedDataKey feedDataKey, BlockManager blockManager) {

    }

    @Override
    public boolean isOneDraw() {
        return false;
    }

    @Override
    public boolean getAsPrimaryFragmentEventValue() {
        return true;
    }

    /**
     * The argument is discarded, so the reported state stays true.
     */
    @Override
    public void setAsPrimaryFragmentEvent(boolean isPrimary) {

    }

    @Override
    public boolean canShowLeftSlideTips() {
        return detailTipsStore.canShowVideoLeftSlideTips();
    }

    @Override
    public boolean canShowVideoUpSlideTips() {
        return detailTipsStore.canShowVideoUpSlideTips();
    }

    @Override
    public Observable<Boolean> onSetAsPrimaryFragmentEvent() {
        // distinctUntilChanged drops repeats, so a subscriber sees true once.
        return primaryFragmentSubject.distinctUntilChanged();
    }

    @Override
    public void saveLastUpDownTime() {
        detailTipsStore.saveLastUpDownTime();
    }

    @Override
    public void saveShowVideoUpSlideTipsStatus() {
        detailTipsStore.saveShowVideoUpSlideTipsStatus();
    }

    @Override
    public int detailUpSlide() {
        return 0;
    }
}
