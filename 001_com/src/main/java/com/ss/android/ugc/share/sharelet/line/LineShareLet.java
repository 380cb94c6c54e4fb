/*
 * Adapts LineShareHelper to the ImageSharelet and LinkSharelet interfaces. Image shares send the
 * file at data.getImagePath(), and link shares send one line of text. checkAvailable shows the
 * R.string.khq toast with "line" when the app is missing.
 */
package com.ss.android.ugc.share.sharelet.line;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.share.model.ShareData;
import com.ss.android.ugc.share.model.ShareMedia;
import com.ss.android.ugc.share.sharelet.ImageSharelet;
import com.ss.android.ugc.share.sharelet.LinkSharelet;

import java.io.File;

public class LineShareLet implements ImageSharelet, LinkSharelet {
  @Override
  public String getPackageName() {
    return LineShareHelper.getInstance().getPackageName();
  }

  @Override
  public boolean isAvailable() {
    return LineShareHelper.getInstance().isAvailable(GraphProvider.depends().context());
  }

  @Override
  public boolean checkAvailable(Context context) {
    if (!isAvailable()) {
      IESUIUtils.displayToast(context, ResourceUtils.getString(R.string.khq, "line"));
      return false;
    }
    return true;
  }

  @Override
  public boolean share(Activity activity, ShareData data) {
    // true only means the helper was called; the helper may still start nothing if no component
    // resolves.
    if (isAvailable() && data != null && !TextUtils.isEmpty(data.getImagePath())) {
      Uri uri = Uri.fromFile(new File(data.getImagePath()));
      LineShareHelper.getInstance().shareImage(activity, uri);
      return true;
    }
    return false;
  }

  @Override
  public boolean share(Activity activity, ShareMedia media) {
    if (isAvailable() && media != null && !TextUtils.isEmpty(media.getUrl())) {
      LineShareHelper.getInstance()
          .shareText(activity, media.getDescription() + " " + media.getUrl() + media.getShareSuffix());
      return true;
    }
    return false;
  }
}
