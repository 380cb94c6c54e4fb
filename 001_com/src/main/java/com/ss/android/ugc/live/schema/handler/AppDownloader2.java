/*
 * Asks for permission to write external storage before an app download, and starts the download
 * through AdsAppLauncher once that permission is granted. Each permission callback also records a
 * popup event for that permission: a show event, a click marked true, or a click marked false when
 * the permission is denied.
 */
package com.ss.android.ugc.live.schema.handler;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.ss.android.permission.PermissionRequest;
import com.ss.android.permission.callback.PermissionCallback;
import com.ss.android.ugc.live.tools.utils.AdsAppLauncher;
import com.ss.android.ugc.live.tools.utils.PopupEventV3;

public class AppDownloader2 {
  public static void downloadTT(final Context context, final String downloadUrl, final String appName) {
        // A null context or an empty URL returns before any permission prompt or event.
        if (context == null || TextUtils.isEmpty(downloadUrl)){
            return;
        }

      // The context is cast to Activity, so callers must pass an Activity context; both callers
      // here pass the context their handler received.
      PermissionRequest.with((Activity) context)
              .noPermissionBefore(new Runnable() {
                  @Override
                  public void run() {
                      PopupEventV3.onEventV3Show(Manifest.permission.WRITE_EXTERNAL_STORAGE, null);
                  }
              }).grantPermissionNow(
                              new Runnable() {
                                  @Override
                                  public void run() {
                                      PopupEventV3.onEventV3Click(Manifest.permission.WRITE_EXTERNAL_STORAGE, true, null);
                                  }
                              }
              )
              .request(
                      new PermissionCallback() {
                          @Override
                          public void onPermissionDenied(String... permissions) {
                              PopupEventV3.onEventV3Click(Manifest.permission.WRITE_EXTERNAL_STORAGE, false, null);
                          }

                          @Override
                          public void onPermissionsGrant(String... permissions) {
                              // The download starts only from the grant callback and never when
                              // the permission is denied.
                              AdsAppLauncher.downloadUrlLink(downloadUrl,appName,context,true,null);
                          }
                      },
                      Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
}
