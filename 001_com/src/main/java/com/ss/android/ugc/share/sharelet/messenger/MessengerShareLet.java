/*
 * Sends text, link and video shares through the MessengerShare singleton, which also supplies the
 * package name and the availability check. The share methods do not call isAvailable themselves.
 * checkAvailable shows the R.string.khq toast with "messenger" when the app is missing. Text and
 * link shares turn any exception from MessengerShare into false.
 */
package com.ss.android.ugc.share.sharelet.messenger;

import android.app.Activity;
import android.content.Context;

import com.bytedance.ies.share.channel.MessengerShare;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.share.model.ShareFileInfo;
import com.ss.android.ugc.share.model.ShareMedia;
import com.ss.android.ugc.share.sharelet.FileVideoSharelet;
import com.ss.android.ugc.share.sharelet.LinkSharelet;
import com.ss.android.ugc.share.sharelet.TextSharelet;

public class MessengerShareLet implements TextSharelet, LinkSharelet, FileVideoSharelet {

  @Override
  public String getPackageName() {
    return MessengerShare.getInstance().getPackageName();
  }

  @Override
  public boolean isAvailable() {
    return MessengerShare.getInstance().isAvailable(GraphProvider.depends().context());
  }

  @Override
  public boolean checkAvailable(Context context) {
    if (!isAvailable()) {
      IESUIUtils.displayToast(context, ResourceUtils.getString(R.string.khq, "messenger"));
      return false;
    }
    return true;
  }

  @Override
  public boolean share(Activity activity, String content) {
    try {
      MessengerShare.getInstance().shareText(activity, content);
      return true;
    } catch (Exception e) {
      return false;
    }
  }


  @Override
  public boolean shareVideo(Activity activity, ShareFileInfo fileInfo) {
    // Both fileInfo and its Uri are required; otherwise the method returns false and sends
    // nothing. Exceptions here are not caught.
    if (fileInfo != null && fileInfo.getFileUri() != null) {
      MessengerShare.getInstance().shareVideo(activity, fileInfo.getFileUri());
      return true;
    }
    return false;
  }


  @Override
  public boolean share(Activity activity, ShareMedia media) {
    try {
      // A null media throws NullPointerException here, and the catch turns it into false. A null
      // description or URL is concatenated as the text "null", so "Hi" and "u" give "Hi u".
      MessengerShare.getInstance().shareText(activity, media.getDescription() + " " + media.getUrl());
      return true;
    } catch (Exception e) {
      return false;
    }
  }
}
