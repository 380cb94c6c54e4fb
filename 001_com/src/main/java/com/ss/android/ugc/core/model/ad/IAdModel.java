/*
 * Declares what an ad model exposes: flags for real-native, fake-native and draw variants, feed
 * versus draw UI style, landscape and slide behavior, and two log extras with setters. It also
 * exposes an effective play time and tracking URL lists for play, effective play and play-over.
 */
package com.ss.android.ugc.core.model.ad;

import java.util.List;

public interface IAdModel {

    boolean isRealNative();

    void setRealNative(boolean realNative);

    boolean isFakeNative();

    void setFakeNative(boolean fakeNative);

    boolean isFakeDraw();

    boolean isFakeDrawSlide();

    boolean showFeedOnly();

    boolean showDrawOnly();

    boolean showBoth();

    // feed信息流广告样式
    boolean isFeedUIStyle();

    boolean isDrawUIStyle();

    boolean isLandScapeVideo();

    boolean isFakeDrawFixed();

    boolean allowSlide();

    boolean isLanding();

    String getLogExtra();

    void setLogExtra(String logExtra);

    List<String> getPlayTrackUrlList();

    int getEffectivePlayTime();

    List<String> getEffectivePlayTrackUrlList();

    List<String> getPlayOverTrackUrlList();

    String getDrawLogExtra();

    void setDrawLogExtra(String drawLogExtra);

}
