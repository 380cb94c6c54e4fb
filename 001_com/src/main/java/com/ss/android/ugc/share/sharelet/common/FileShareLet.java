package com.ss.android.ugc.share.sharelet.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.ss.android.ugc.share.model.ShareData;
import com.ss.android.ugc.share.sharelet.ImageSharelet;
import com.ss.android.ugc.share.sharelet.ShareletUtils;

import java.io.File;

public class FileShareLet implements ImageSharelet {
  protected String packageName;

  @Override
  public String getPackageName() {
    return null;
  }

  @Override
  public boolean isAvailable() {
    return true;
  }

  @Override
  public boolean share(Activity activity, ShareData data) {
    // A null data or an empty image path returns false and starts nothing; otherwise the path is
    // wrapped as a file Uri.
    if (data != null && !TextUtils.isEmpty(data.getImagePath())) {
      shareImage(activity, Uri.fromFile(new File(data.getImagePath())));
      return true;
    }
    return false;
  }

  public void shareImage(Activity activity, Uri uri) {
    // isAvailable here always returns true, so this guard only takes effect for an override.
    if (!isAvailable()) return;
    final Intent intent = new Intent(Intent.ACTION_SEND);
    intent.setType("image/*");
    // With packageName empty, the chooser lists every app that accepts images.
    if (!TextUtils.isEmpty(packageName)) {
      intent.setPackage(packageName);
    }
    intent.putExtra(Intent.EXTRA_STREAM, uri);
    activity.startActivity(Intent.createChooser(intent, ""));
  }

  @Override
  public boolean checkAvailable(Context context) {
    return ShareletUtils.checkAvailable(this, context);
  }
}
