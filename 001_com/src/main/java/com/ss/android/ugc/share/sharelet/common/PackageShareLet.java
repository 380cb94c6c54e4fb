/*
 * Shares a video file through the system chooser, optionally pinned to the one package and
 * activity given to the constructor. isAvailable is checked first. shareVideo then builds an
 * ACTION_SEND intent whose data comes from IntentUtils.setDataAndType, adds the same Uri as
 * EXTRA_STREAM with the title as EXTRA_TEXT, and returns false if no activity can take it.
 */
package com.ss.android.ugc.share.sharelet.common;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ss.android.common.util.ToolUtils;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.share.model.ShareFileInfo;
import com.ss.android.ugc.share.sharelet.FileVideoSharelet;
import com.ss.android.ugc.share.sharelet.ShareletUtils;

public class PackageShareLet implements FileVideoSharelet {
  protected String packageName;
  protected String className;

  @Override
  public String getPackageName() {
    return packageName;
  }

  @Override
  public boolean isAvailable() {
    // An empty packageName means there is no fixed target, so it counts as available without an
    // install check.
    return TextUtils.isEmpty(packageName) || ToolUtils.isInstalledApp(GraphProvider.depends().context(), packageName);
  }

  public PackageShareLet(String packageName, String className) {
    this.className = className;
    this.packageName = packageName;
  }

  @Override
  public boolean shareVideo(Activity activity, ShareFileInfo fileInfo) {
    if (!isAvailable()) return false;
    final Intent intent = new Intent(Intent.ACTION_SEND);
    // On API N and later the data Uri may be replaced by a FileProvider Uri, while EXTRA_STREAM
    // below keeps the Uri from fileInfo.
    IntentUtils.setDataAndType(intent, fileInfo.getFileUri(), "video/*");
    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

    if (!TextUtils.isEmpty(packageName)) {
      intent.setPackage(packageName);
    }
    if (!TextUtils.isEmpty(className)) {
      // className narrows the intent to one activity inside packageName.
      intent.setClassName(packageName, className);
    }
    intent.putExtra(Intent.EXTRA_STREAM, fileInfo.getFileUri());
    intent.putExtra(Intent.EXTRA_TEXT, fileInfo.getTitle());
    try {
      activity.startActivity(Intent.createChooser(intent, ""));
    } catch (ActivityNotFoundException ignored) {
      // When no activity matches, this returns false instead of letting the exception propagate.
      return false;
    }
    return true;
  }

  @Override
  public boolean checkAvailable(Context context) {
    return ShareletUtils.checkAvailable(this, context);
  }
}
