/*
 * Groups short-video constants; the only value is the platform long-press timeout, read once when
 * the class loads.
 */
package com.ss.android.ugc.live.shortvideo.constants;

import android.view.ViewConfiguration;

/**
 * short video constants class.
 */
public class ShortVideoConstants {

    private ShortVideoConstants() {
    }

    public interface Suffix {
    }

    public interface IFaceBeautyType {
    }

    public interface IListQueryType {
    }

    // 长按判定时长
    public static final long CHECK_LONG_PRESS_DURATION =
            ViewConfiguration.getLongPressTimeout();
}
