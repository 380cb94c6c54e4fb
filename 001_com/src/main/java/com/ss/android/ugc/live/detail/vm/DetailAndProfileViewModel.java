/*
 * Shared LiveData state: the current FeedItem and how it changed from the previous one,
 * visibility, view pager state, seek and draw flags, and several event channels. The constructor
 * seeds most channels so the unboxing readers isVisible, feedItemSwitch and updateViewPagerState
 * don't meet null. feedItemData, userProfileData, slideEventData, deleteEventData,
 * orgEntProfileData and userProfileMocData start without a value. Several updates use postValue,
 * so getValue keeps returning the old value until the main thread delivers the post.
 */
package com.ss.android.ugc.live.detail.vm;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.feed.Item;
import com.ss.android.ugc.core.rxutils.RxViewModel;
import com.ss.android.ugc.core.utils.TimeFormatUtils2;

public class DetailAndProfileViewModel extends RxViewModel {

    MutableLiveData<Boolean> visibleData = new MutableLiveData<>();
    /**
     * Becomes true only through setHasDrawn; nothing here sets it back.
     */
    boolean hasDrawn = false;

    boolean seeking = false;
    /**
     * setFeedItem sets this to the time the selected item last changed.
     */
    long curSelectedTime = 0;

    MutableLiveData<FeedItem> feedItemData = new MutableLiveData<>();
    MutableLiveData<Integer> userProfileData = new MutableLiveData<>();
    MutableLiveData<Boolean> slideEnabledData = new MutableLiveData<>();
    MutableLiveData<Long> videoBufferCountData;

    private MutableLiveData<Long> releaseEventData;
    private MutableLiveData<Long> deleteEventData;
    private MutableLiveData<Long> gotoProfileEventData;
    private MutableLiveData<FeedItem> slideEventData;
    MutableLiveData<Boolean> slideToFinishData;
    MutableLiveData<Boolean> isAdItemData;
    MutableLiveData<Item> orgEntProfileData;

    MutableLiveData<String> userProfileMocData;

    MutableLiveData<Integer> viewPagerStateData;
    MutableLiveData<Integer> feedItemSwitchData;

    public long curSelectedTime() {
        return this.curSelectedTime;
    }

    public MutableLiveData<Long> deleteEvent() {
        return this.deleteEventData;
    }

    public MutableLiveData<FeedItem> feedItem() {
        return this.feedItemData;
    }

    public LiveData<Integer> getViewPagerState() {
        return viewPagerStateData;
    }

    public MutableLiveData<Long> gotoProfileEvent() {
        return this.gotoProfileEventData;
    }

    public MutableLiveData<Boolean> isAdItem() {
        return this.isAdItemData;
    }

    public boolean isDraw() {
        return this.hasDrawn;
    }

    public boolean isSeeking() {
        return this.seeking;
    }

    public MutableLiveData<Item> orgEntProfile() {
        return this.orgEntProfileData;
    }

    public MutableLiveData<Long> releaseEvent() {
        return this.releaseEventData;
    }

    public DetailAndProfileViewModel setSeeking(boolean seeking) {
        this.seeking = seeking;
        return this;
    }

    public void setHasDrawn() {
        this.hasDrawn = true;
    }

    public MutableLiveData<FeedItem> slideEvent() {
        return this.slideEventData;
    }

    public MutableLiveData<Boolean> slideToFinish() {
        return this.slideToFinishData;
    }

    public MutableLiveData<Integer> userProfile() {
        return this.userProfileData;
    }

    public MutableLiveData<String> userProfileMoc() {
        return this.userProfileMocData;
    }

    public MutableLiveData<Long> videoBufferCount() {
        return this.videoBufferCountData;
    }

    public void setIsAdItem(Boolean bool) {
        // Compares Boolean references, so passing the autoboxed value already held skips setValue
        // and observers are not notified again.
        if (this.isAdItemData.getValue() != bool) {
            this.isAdItemData.setValue(bool);
        }
    }

    public int feedItemSwitch() {
        return this.feedItemSwitchData.getValue();
    }

    public boolean isVisible() {
        return visibleData.getValue();
    }

    /**
     * Clamps the count to zero or more: null gives 0, -3 gives 0 and 5 gives 5.
     */
    public long getVideoBufferCount() {
        Long cnt = videoBufferCount().getValue();
        if (cnt == null) {
            return 0;
        } else if (cnt < 0) {
            return 0;
        } else {
            return cnt;
        }
    }

    public void updateVisible(boolean visible) {
        visibleData.setValue(visible);
    }

    public void updateViewPagerState(int state) {
        // Unboxes the current value, seeded 0 by the constructor. Because postValue is
        // asynchronous, two quick calls with the same new state both pass this check before the
        // first post lands.
        if (state != viewPagerStateData.getValue()) {
            viewPagerStateData.postValue(state);
        }
    }

    public void setFeedItem(FeedItem feedItem) {
        // Compares by reference; a different feedItem that is null throws NullPointerException at
        // feedItem.type.
        if (feedItemData.getValue() != feedItem) {
            // When the new item has type 1, the mode is 3 from no previous item, 5 from a type 1
            // item and 4 from another type. For any other new type it is 0, 2 and 1 in the same
            // cases. For example, a previous type 0 and a new type 1 give 4.
            int switchMode = 0;
            if (feedItem.type == 1) {
                if (feedItemData.getValue() == null) {
                    switchMode = 3;
                } else if (feedItemData.getValue().type == 1) {
                    switchMode = 5;
                } else {
                    switchMode = 4;
                }
            } else {
                if (feedItemData.getValue() == null) {
                    switchMode = 0;
                } else if (feedItemData.getValue().type == 1) {
                    switchMode = 2;
                } else {
                    switchMode = 1;
                }
            }
            // feedItemData is posted before feedItemSwitchData, and getValue returns the previous
            // item until delivery, so an immediate second call compares against that old item.
            feedItemData.postValue(feedItem);
            curSelectedTime = TimeFormatUtils2.currentTimeMillis();
            feedItemSwitchData.postValue(switchMode);
        }
    }

    public DetailAndProfileViewModel() {
        slideEnabledData.setValue(false);
        videoBufferCountData = new MutableLiveData<>();
        videoBufferCountData.setValue(0L);

        slideEventData = new MutableLiveData<>();

        releaseEventData = new MutableLiveData<>();
        releaseEventData.setValue(0L);

        deleteEventData = new MutableLiveData<>();

        gotoProfileEventData = new MutableLiveData<>();
        gotoProfileEventData.setValue(0L);

        slideToFinishData = new MutableLiveData<>();
        slideToFinishData.setValue(true);

        isAdItemData = new MutableLiveData<>();
        isAdItemData.setValue(false);

        orgEntProfileData = new MutableLiveData<>();

        userProfileMocData = new MutableLiveData<>();

        viewPagerStateData = new MutableLiveData<>();
        viewPagerStateData.setValue(0);

        visibleData.setValue(false);

        feedItemSwitchData = new MutableLiveData<>();
        feedItemSwitchData.setValue(0);
    }
}
