/*
 * Static helpers for share channels: an installed-package check and a check that defers to the
 * channel.
 */
package com.ss.android.ugc.share.sharelet;

import android.content.Context;

import com.ss.android.common.util.ToolUtils;
import com.ss.android.ugc.core.utils.ResourceUtils;

public abstract class ShareletUtils {

    public static boolean isAvailable(Sharelet sharelet){
        Context context = ResourceUtils.getContext();
       return ToolUtils.isInstalledApp(context, sharelet.getPackageName());
    }
    /**
     * The context is not used; the result is whatever the sharelet's own isAvailable returns.
     */
    public static boolean checkAvailable(Sharelet sharelet, Context context){
        return sharelet.isAvailable();
    }
}
