/*
 * Small share helpers: the app's display name from resources, the host app's image cache
 * directory, and checks or launches of a share platform looked up by its string name.
 */
package com.ss.android.ugc.share;

import android.content.Context;
import android.content.Intent;

import com.ss.android.common.util.ToolUtils;
import com.ss.android.ugc.SharePlatforms;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.share.platform.SharePlatform;

public class ShareAppUtils {
  public static String getAppName() {
    return ResourceUtils.getString(R.string.imc);
  }

  public static String getImageCacheDir(){
    return GraphProvider.combinationGraph().provideIHostApp().getImageCacheDir();
  }

  public static boolean isAppInstalled(String platform) {
    SharePlatform sharePlatform = SharePlatforms
        .string2SharePlatform(platform);
    // Unknown platform names give false; isAvailable takes no context, unlike the checkAvailable
    // call used when launching.
    return sharePlatform != null
        && sharePlatform.getSharelet().isAvailable();
  }

  public static boolean openThirdApp(Context context, String platformStr) {
    boolean ret = false;
    SharePlatform platform = SharePlatforms
        .string2SharePlatform(platformStr);
    // True is returned only when the platform is known, its sharelet passes checkAvailable and a
    // launch intent exists; only then is the activity started.
    if (platform != null
        && platform.getSharelet().checkAvailable(context)) {
      Intent intent = ToolUtils.getLaunchIntentForPackage(context,
          platform.getSharelet().getPackageName());
      if (intent != null) {
        context.startActivity(intent);
        ret = true;
      }
    }
    return ret;
  }
}
