/*
 * Holds ten MutableLiveData channels for bottom action and comment state, title bar visibility, a
 * guide flag, download info, and back, more, action and comment click events. None gets an initial
 * value, so getValue returns null until something sets one. Each getter returns the mutable object
 * itself, so any holder can both post to a channel and observe it.
 */
package com.ss.android.ugc.live.detail.vm;

import android.arch.lifecycle.MutableLiveData;

import com.ss.android.ugc.core.rxutils.RxViewModel;

import java.util.Map;

public class DetailBottomCommentEventViewModel extends RxViewModel {
    private MutableLiveData<Long> actionClickEventData = new MutableLiveData<>();

    private MutableLiveData<Integer> bottomActionColorData = new MutableLiveData<>();

    private MutableLiveData<Long> bottomCommentEventData = new MutableLiveData<>();

    private MutableLiveData<Boolean> bottomActionVisibilityData = new MutableLiveData<>();
    /**
     * Raw Map type, so the keys and values it carries are not checked at compile time.
     */
    private MutableLiveData<Map> downloadInfoWrapperData = new MutableLiveData<>();

    private MutableLiveData<Boolean> bottomCommentVisibilityData = new MutableLiveData<>();

    /**
     * Has no default, so reading getValue before any set gives null rather than false.
     */
    private MutableLiveData<Boolean> isGuideShowingData = new MutableLiveData<>();

    private MutableLiveData<Boolean> titleBarVisibilityData = new MutableLiveData<>();

    private MutableLiveData<Long> topBackEventData = new MutableLiveData<>();

    private MutableLiveData<Long> topMoreEventData = new MutableLiveData<>();

    public MutableLiveData<Long> getActionClickEvent() {
        return actionClickEventData;
    }

    public MutableLiveData<Integer> getBottomActionColor() {
        return bottomActionColorData;
    }

    public MutableLiveData<Boolean> getBottomActionVisibility() {
        return bottomActionVisibilityData;
    }

    public MutableLiveData<Long> getBottomCommentEvent() {
        return bottomCommentEventData;
    }

    public MutableLiveData<Boolean> getBottomCommentVisibility() {
        return bottomCommentVisibilityData;
    }

    public MutableLiveData<Map> getDownloadInfoWrapper() {
        return downloadInfoWrapperData;
    }

    public MutableLiveData<Boolean> getIsGuideShowing() {
        return isGuideShowingData;
    }

    public MutableLiveData<Boolean> getTitleBarVisibility() {
        return titleBarVisibilityData;
    }

    public MutableLiveData<Long> getTopBackEvent() {
        return topBackEventData;
    }

    public MutableLiveData<Long> getTopMoreEvent() {
        return topMoreEventData;
    }
}
