/*
 * Implements ISplashAdHelper by passing the ad id and both URLs to SplashAdOpener.tryOpenByOpenUrl
 * with a fixed final argument of 11 and returning its result.
 */
package com.ss.android.ugc.live.tools;

import android.content.Context;

import com.ss.android.ugc.core.depend.live.ISplashAdHelper;
import com.ss.android.ugc.live.tools.utils.SplashAdOpener;

public class SplashAdHelper implements ISplashAdHelper {
    @Override
    public boolean tryOpenByOpenUrl(Context context, long id, String openUrl, String webUrl) {
        return SplashAdOpener.tryOpenByOpenUrl(context, id, openUrl, webUrl, 11);
    }
}
