/*
 * Shares to VK by sending ACTION_SEND intents limited to the VK app package: an image stream for
 * image data and a combined text line for media links. Constructing the object initializes the VK
 * SDK with the injected application context held in a field. That same field context, not the
 * activity argument, launches each chooser. getInstance hands out one lazily created shared
 * object.
 */
package com.ss.android.ugc.share.sharelet.vk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.ui.BaseActivity;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.share.model.ShareData;
import com.ss.android.ugc.share.model.ShareMedia;
import com.ss.android.ugc.share.sharelet.ImageSharelet;
import com.ss.android.ugc.share.sharelet.LinkSharelet;
import com.ss.android.ugc.share.sharelet.ShareletUtils;
import com.vk.sdk.VKSdk;

import java.io.File;

public class VkShare implements ImageSharelet, LinkSharelet {
  private static VkShare instance;
  private Context context = GraphProvider.depends().context();

  public static VkShare getInstance() {
    if (instance == null) {
      instance = new VkShare();
    }
    return instance;
  }

  public VkShare() {
    // Runs on every construction, including direct calls to the public constructor, not only
    // through getInstance.
    VKSdk.customInitialize(context.getApplicationContext(), AppConfig2.VK_APP_ID, AppConfig2.VK_APP_SECRET);
  }

  @Override
  public String getPackageName() {
    return "com.vkontakte.android";
  }

  @Override
  public boolean checkAvailable(Context context) {
    // When the app is missing, a toast naming vk is shown and false is returned.
    if (!isAvailable()) {
      IESUIUtils.displayToast(context,
          ResourceUtils.getString(R.string.share_app_not_installed, "vk"));
      return false;
    }
    return true;
  }

  @Override
  public boolean share(Activity activity, ShareData model) {
    ((BaseActivity) context).getSupportFragmentManager();
    if (isAvailable()) {
      Intent shareIntent = new Intent("android.intent.action.SEND");
      shareIntent.setType("image/*");
      if (!TextUtils.isEmpty(getPackageName())) {
        shareIntent.setPackage(getPackageName());
      }
      // The stream extra is the string form of the file URI built from the model's image path.
      shareIntent.putExtra("android.intent.extra.STREAM",
          Uri.fromFile(new File(model.getImagePath())).toString());
      context.startActivity(Intent.createChooser(shareIntent, ""));
    }
    // Returns true whether or not the app was available.
    return true;
  }

  @Override
  public boolean share(Activity activity, ShareMedia model) {
    if (isAvailable()) {
      Intent shareIntent = new Intent("android.intent.action.SEND");
      shareIntent.setType("text/plain");
      if (!TextUtils.isEmpty(getPackageName())) {
        shareIntent.setPackage(getPackageName());
      }
      shareIntent.putExtra("android.intent.extra.TEXT",
          model.getDescription() + " " + model.getUrl() + model.getShareSuffix());
      context.startActivity(Intent.createChooser(shareIntent, ""));
    }
    return true;
  }

  @Override
  public boolean isAvailable() {
    return ShareletUtils.isAvailable(this);
  }
}
