/*
 * Maps a numeric card style to a layout resource id, and treats style 4 as the new text style;
 * styles other than 2 to 5 let a setting choose between two layouts.
 */
package com.ss.android.ugc.live.feed.util;

import com.ss.android.ugc.live.setting.SettingKeys2;

public class FeedCardLayoutUtils {
    public static boolean isNewTextStyle(int cardStyle) {
        return cardStyle == 4;
    }

    // returns a layout resource id
    public static int getLayoutByCircleCardStyle(int cardStyle) {
        if (cardStyle == 2) {
            return 2131690502;
        } else if (cardStyle == 3) {
            return 2131690501;
        } else if (cardStyle == 5) {
            return 2131690503;
        } else if (cardStyle == 4) {
            return 2131690505;
        } else {
            // Style 4 and a true setting share the same layout here.
            return SettingKeys2.FEED_MOMENT_BUTTON_LONG.getValue() ? 2131690505 : 2131690504;
        }
    }
}
