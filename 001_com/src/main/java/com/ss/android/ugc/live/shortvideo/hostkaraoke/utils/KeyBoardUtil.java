/*
 * A thin facade: each method passes its arguments unchanged to the same-named method of
 * shortvideo.util.KeyBoardUtil and returns its result, so the karaoke code keeps its own import
 * while the behavior stays in one place.
 */
package com.ss.android.ugc.live.shortvideo.hostkaraoke.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

public final class KeyBoardUtil {

    /**
     * The private constructor prevents instances; only the static forwarders are used.
     */
    private KeyBoardUtil() {
    }

    public static void showSoftKeyBoard(Context context, View view) {
        com.ss.android.ugc.live.shortvideo.util.KeyBoardUtil.showSoftKeyBoard(context, view);
    }

    public static void hideSoftKeyBoard(Context context, View view) {
        com.ss.android.ugc.live.shortvideo.util.KeyBoardUtil.hideSoftKeyBoard(context, view);
    }

    public static void setCursorDrawable(TextView textView, int drawableRes) {
        com.ss.android.ugc.live.shortvideo.util.KeyBoardUtil.setCursorDrawable(textView, drawableRes);
    }

    public static int getBottomBarHeight(Activity activity) {
        return com.ss.android.ugc.live.shortvideo.util.KeyBoardUtil.getBottomBarHeight(activity);
    }
}
