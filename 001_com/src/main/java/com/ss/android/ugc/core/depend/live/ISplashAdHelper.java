/*
 * Tries to open content by openUrl, with webUrl given too; the boolean reports the result.
 */
package com.ss.android.ugc.core.depend.live;

import android.content.Context;

public interface ISplashAdHelper {
    boolean tryOpenByOpenUrl(Context context, long id, String openUrl, String webUrl);
}
