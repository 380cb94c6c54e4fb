package com.ss.android.ugc.live.tools.edit.view.infosticker.utils;

import android.content.Context;

/**
 * Screen size for placing stickers and captions over the full-screen editor.
 */
public class ScreenUtils {

    private ScreenUtils() {
    }

    /**
     * Height of the whole screen, status bar included (the editor draws under it).
     */
    public static int getFullScreenHeight(Context context) {
        return com.ss.android.ugc.core.widget.ScreenUtils.getRealDisplayHeight(context);
    }
}
