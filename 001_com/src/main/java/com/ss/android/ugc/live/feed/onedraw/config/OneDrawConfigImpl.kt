/*
 * Serves as the one-draw feed's PrimaryFeedFragment settings. It returns fixed values for the
 * up-slide setting and the one-draw flag, and hands slide-tip checks and saves to VideoSlideTips.
 * It keeps the primary-fragment state in a BehaviorSubject. Setting that state to true also stores
 * 12 as the last tab id through the TabShowService strategy.
 */
package com.ss.android.ugc.live.feed.onedraw.config

import com.ss.android.lightblock.BlockManager
import com.ss.android.ugc.core.model.feed.FeedDataKey
import com.ss.android.ugc.core.tab.TabShowService
import com.ss.android.ugc.live.detail.slide.VideoSlideTips
import com.ss.android.ugc.live.feed.PrimaryFeedFragment
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class OneDrawConfigImpl(private val tabPosService: TabShowService, private val videoSlideRepository: VideoSlideTips) : PrimaryFeedFragment {

    /**
     * Holds no value until the first setAsPrimaryFragmentEvent call, so
     * getAsPrimaryFragmentEventValue reports false until then; new subscribers get the latest
     * value replayed.
     */
    private val primaryEvent: BehaviorSubject<Boolean> = BehaviorSubject.create()

    override fun detailUpSlide(): Int {
        return 2
    }

    override fun isOneDraw(): Boolean {
        return true
    }

    override fun canShowLeftSlideTips(): Boolean {
        // Uses the same 12 that setAsPrimaryFragmentEvent stores; the repository is asked only
        // when the rightmost tab matches.
        return tabPosService.rightmostTabId == 12 && videoSlideRepository.canShowVideoLeftSlideTips()
    }

    override fun canShowVideoUpSlideTips(): Boolean {
        return videoSlideRepository.canShowOneDrawVideoUpSlideTips()
    }

    override fun saveLastUpDownTime() {
        videoSlideRepository.saveOneDrawLastUpDownTime()
    }

    override fun saveShowVideoUpSlideTipsStatus() {
        videoSlideRepository.saveShowOneDrawVideoUpSlideTipsStatus()
    }

    override fun onSetAsPrimaryFragmentEvent(): Observable<Boolean> {
        // Subscribers get the current value first and then only changes, so setting true twice in
        // a row emits once.
        return primaryEvent.distinctUntilChanged()
    }

    override fun getAsPrimaryFragmentEventValue(): Boolean {
        return primaryEvent.value ?: false
    }

    override fun setAsPrimaryFragmentEvent(value: Boolean) {
        primaryEvent.onNext(value)
        // Only true stores the tab id; false leaves the last stored tab id unchanged.
        if (value) {
            tabPosService.getStrategy().storeLastTabId(12)
        }
    }

    override fun putData(feedDataKey: FeedDataKey?, blockManager: BlockManager?) {
        // If either argument is null, nothing is written; otherwise all three keys get the same
        // label.
        if (feedDataKey != null && blockManager != null) {
            blockManager.putData("enter_from", feedDataKey.label)
            blockManager.putData("source", feedDataKey.label)
            blockManager.putData("v1_source", feedDataKey.label)
        }
    }
}
