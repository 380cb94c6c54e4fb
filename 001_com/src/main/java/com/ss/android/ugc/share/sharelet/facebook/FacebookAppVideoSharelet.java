/*
 * Video-file share channel for the main Facebook app. Availability means its package is installed,
 * and sharing hands the file URI to FacebookApp's story intent.
 */
package com.ss.android.ugc.share.sharelet.facebook;

import android.app.Activity;
import android.content.Context;

import com.facebook.FacebookSdk;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.ToastUtils;
import com.ss.android.ugc.share.model.ShareFileInfo;
import com.ss.android.ugc.share.sharelet.FileVideoSharelet;
import com.ss.android.ugc.share.sharelet.ShareletUtils;

public class FacebookAppVideoSharelet implements FileVideoSharelet {

    @Override
    public String getPackageName() {
        return FacebookApp.getInstance().getPackageName();
    }

    public FacebookAppVideoSharelet() {
        // This block runs only when FacebookSdk reports that it is already initialized.
        if (FacebookSdk.isInitialized()) {
            FacebookSdk.setApplicationId(AppConfig2.FACEBOOK_APP_ID);
            FacebookSdk.sdkInitialize(ResourceUtils.getContext());
        }
    }

  @Override
  public boolean checkAvailable(Context context) {
        // When the app is missing, shows a centered toast built from two string resources.
        if(!isAvailable()){
            ToastUtils.centerToast(context, ResourceUtils.getString(R.string.khq, ResourceUtils.getString(R.string.jiv)));
            return  false;
        }
        return true;
    }

  @Override
  public boolean shareVideo(Activity activity, ShareFileInfo fileUri) {
      // There is no availability check here, and it returns true even if FacebookApp finds no
      // activity for the intent.
      FacebookApp.getInstance().shareVideo(activity,fileUri.getFileUri());
      return true;
  }

  @Override
  public boolean isAvailable() {
      return ShareletUtils.isAvailable(this);
  }
}
