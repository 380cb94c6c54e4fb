/*
 * Offers video-file sharing to WhatsApp. Availability is an installed-package lookup for the
 * WhatsApp package, and sharing passes the file URI to the shared WhatsApp channel.
 */
package com.ss.android.ugc.share.sharelet.whatsapp;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.bytedance.ies.share.channel.WhatsappShareChannel;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.utils.ToastUtils;
import com.ss.android.ugc.share.model.ShareFileInfo;
import com.ss.android.ugc.share.sharelet.FileVideoSharelet;

public class WhatsappVideoShare implements
    FileVideoSharelet {

  @Override
  public String getPackageName() {
    return "com.whatsapp";
  }

  @Override
  public boolean isAvailable() {
    PackageManager pm = GraphProvider.depends().context().getPackageManager();
    boolean app_installed = false;
    try {
      // Only the absence of an exception matters. The returned info is discarded, and
      // NameNotFoundException means the app is not installed.
      PackageInfoHelper.getPackageInfoSafely(pm, "com.whatsapp", PackageManager.GET_ACTIVITIES);
      app_installed = true;
    } catch (PackageManager.NameNotFoundException e) {
      app_installed = false;
    }
    return app_installed;
  }

  @Override
  public boolean checkAvailable(Context context) {
    if (!isAvailable()) {
      ToastUtils.centerToast(context, R.string._whatsapp_disable);
      return false;
    }
    return true;
  }

  @Override
  public boolean shareVideo(Activity activity, ShareFileInfo shareFileInfo) {
    // There is no null check, so shareFileInfo must be non-null. True is returned as soon as the
    // channel call returns.
    WhatsappShareChannel.getInstance().shareVideo(activity, shareFileInfo.getFileUri());
    return true;
  }
}
