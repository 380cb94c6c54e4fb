/*
 * Contract for detail-launch state: set the launch mode first, then read the derived values.
 */
package com.ss.android.ugc.live.main.godetail.controller;

public interface DetailLaunchState {

    boolean directlyGoDetail();

    long detailLocalId();

    boolean goDetailOnFeedEnd();

    int detailUpSlide();

    String detailToast();

    void setLaunchMode(int launchMode);

}
