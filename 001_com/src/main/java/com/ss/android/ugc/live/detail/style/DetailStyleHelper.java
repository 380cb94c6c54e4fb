/*
 * Maps the video detail style setting, an integer, to style checks and layout resource ids. Each
 * method reads the setting lazily on first use and then answers from a static cache, so later
 * changes to the setting are not seen while the process lives. Style numbers are compared
 * directly. Ranges group related styles: 12 to 15, and 8 to 16.
 */
package com.ss.android.ugc.live.detail.style;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.live.setting.SettingKeys2;
import com.ss.android.ugc.live.setting.VideoDetailSettingKeys;

public class DetailStyleHelper {
    /**
     * -1 means not yet read. If the setting itself returns -1, every call reads it again.
     */
    private static int cachedStyle = -1;

    public static int getDetailMergeHashtagMusicDuetLayout() {
        // Returns the same layout whatever the style.
        return R.layout.hiz;
    }

    /**
     * True only outside I18N, with the full-screen setting equal to 1 and style 12 or higher. For
     * example, style 16 qualifies and style 11 does not. Calling getDetailStyle fills the cache.
     */
    public static boolean adaptFullScreen() {
        return !AppConfig2.IS_I18N && SettingKeys2.ADAPT_FULL_SCREEN.getValue().intValue() == 1 && getDetailStyle() >= 12;
    }

    public static int getDetailHashtagDuetLayout() {
        // Fills the style cache as a side effect; the returned layout does not depend on the
        // style.
        if (cachedStyle == -1) {
            cachedStyle = VideoDetailSettingKeys.VIDEO_DETAIL_STYLE.getValue();
        }
        return R.layout.hiy;
    }

    public static int getDetailStyle() {
        if (cachedStyle == -1) {
            cachedStyle = VideoDetailSettingKeys.VIDEO_DETAIL_STYLE.getValue();
        }
        return cachedStyle;
    }

    public static boolean isNew() {
        if (cachedStyle == -1) {
            cachedStyle = VideoDetailSettingKeys.VIDEO_DETAIL_STYLE.getValue();
        }
        return cachedStyle == 6;
    }

    public static boolean isNew10() {
        if (cachedStyle == -1) {
            cachedStyle = VideoDetailSettingKeys.VIDEO_DETAIL_STYLE.getValue();
        }
        return cachedStyle == 10;
    }

    public static boolean isNew11() {
        if (cachedStyle == -1) {
            cachedStyle = VideoDetailSettingKeys.VIDEO_DETAIL_STYLE.getValue();
        }
        return cachedStyle == 11;
    }

    public static boolean isNew12() {
        if (cachedStyle == -1) {
            cachedStyle = VideoDetailSettingKeys.VIDEO_DETAIL_STYLE.getValue();
        }
        return cachedStyle == 12;
    }

    public static boolean isNew13() {
        if (cachedStyle == -1) {
            cachedStyle = VideoDetailSettingKeys.VIDEO_DETAIL_STYLE.getValue();
        }
        return cachedStyle == 13;
    }

    public static boolean isNew14() {
        if (cachedStyle == -1) {
            cachedStyle = VideoDetailSettingKeys.VIDEO_DETAIL_STYLE.getValue();
        }
        return cachedStyle == 14;
    }

    public static boolean isNew15() {
        if (cachedStyle == -1) {
            cachedStyle = VideoDetailSettingKeys.VIDEO_DETAIL_STYLE.getValue();
        }
        return cachedStyle == 15;
    }

    public static boolean isNew16() {
        if (cachedStyle == -1) {
            cachedStyle = VideoDetailSettingKeys.VIDEO_DETAIL_STYLE.getValue();
        }
        return cachedStyle == 16;
    }

    public static boolean isNew8() {
        if (cachedStyle == -1) {
            cachedStyle = VideoDetailSettingKeys.VIDEO_DETAIL_STYLE.getValue();
        }
        return cachedStyle == 8;
    }

    public static boolean isNew9() {
        if (cachedStyle == -1) {
            cachedStyle = VideoDetailSettingKeys.VIDEO_DETAIL_STYLE.getValue();
        }
        return cachedStyle == 9;
    }

    public static boolean isOld() {
        if (cachedStyle == -1) {
            cachedStyle = VideoDetailSettingKeys.VIDEO_DETAIL_STYLE.getValue();
        }
        return cachedStyle == 0;
    }

    public static boolean isNew12Style() {
        if (cachedStyle == -1) {
            cachedStyle = VideoDetailSettingKeys.VIDEO_DETAIL_STYLE.getValue();
        }
        // Covers 12, 13, 14 and 15 inclusive; style 16 returns false here even though isNew16
        // exists.
        return cachedStyle >= 12 && cachedStyle <= 15;
    }

    public static boolean isNewVertical() {
        if (cachedStyle == -1) {
            cachedStyle = VideoDetailSettingKeys.VIDEO_DETAIL_STYLE.getValue();
        }
        // Inclusive range from 8 to 16, so styles 9 to 15 count as well.
        return cachedStyle >= 8 && cachedStyle <= 16;
    }

    public static boolean isVigoStyle() {
        if (cachedStyle == -1) {
            cachedStyle = VideoDetailSettingKeys.VIDEO_DETAIL_STYLE.getValue();
        }
        // Matches two non-adjacent styles, 10 and 16; style 11 sits between them and is excluded.
        return cachedStyle == 10 || cachedStyle == 16;
    }

    /**
     * Styles 0 and 6 have fixed layouts, and only style 8 depends on isCommentHome. Every other
     * style, including 9 to 16, falls to the default. For example, style 8 outside comment home
     * gives hik, while style 12 gives hid.
     */
    public static int getDetailBottomActionLayout(boolean isCommentHome) {
        if (cachedStyle == -1) {
            cachedStyle = VideoDetailSettingKeys.VIDEO_DETAIL_STYLE.getValue();
        }
        switch (cachedStyle) {
            case 0:
                return R.layout.hic;
            case 6:
                return R.layout.hid;
            case 8:
                return isCommentHome ? R.layout.hid : R.layout.hik;
        }
        return R.layout.hid;
    }

    /**
     * Outside comment home, styles 8 to 11 and 16 share hjg and styles 12 to 15 share hjf. In
     * comment home, every style except 0 gets hje. For example, style 13 with isCommentHome false
     * gives hjf.
     */
    public static int getDetailBottomLayout(boolean isCommentHome) {
        if (cachedStyle == -1) {
            cachedStyle = VideoDetailSettingKeys.VIDEO_DETAIL_STYLE.getValue();
        }
        switch (cachedStyle) {
            case 0:
                return R.layout.hib;
            case 6:
                return R.layout.hje;
            case 8:
            case 9:
            case 10:
            case 11:
            case 16:
                return isCommentHome ? R.layout.hje : R.layout.hjg;
            case 12:
            case 13:
            case 14:
            case 15:
                return isCommentHome ? R.layout.hje : R.layout.hjf;
        }
        return R.layout.hje;
    }
}
