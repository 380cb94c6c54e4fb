/*
 * Image and link share channel built on the Facebook SDK's ShareDialog rather than on an installed
 * app's intents. isAvailable always reports true, so checkAvailable never shows its toast. Both
 * share methods build a ShareLinkContent and show it in AUTOMATIC mode, which leaves the SDK to
 * choose how the dialog is presented. The package name comes from FacebookShare.
 */
package com.ss.android.ugc.share.sharelet.facebook;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.ies.share.channel.FacebookShare;
import com.facebook.FacebookSdk;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.ToastUtils;
import com.ss.android.ugc.share.model.ShareData;
import com.ss.android.ugc.share.model.ShareMedia;
import com.ss.android.ugc.share.sharelet.ImageSharelet;
import com.ss.android.ugc.share.sharelet.LinkSharelet;

public class FacebookSdkSharelet implements ImageSharelet,LinkSharelet {

    public FacebookSdkSharelet() {
        if (FacebookSdk.isInitialized()) {
            FacebookSdk.setApplicationId(AppConfig2.FACEBOOK_APP_ID);
            FacebookSdk.sdkInitialize(ResourceUtils.getContext());
        }
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public String getPackageName() {
        return FacebookShare.getInstance().getPackageName();
    }


    @Override
    public boolean share(Activity activity, ShareData shareData) {
        // Null data or an empty image path returns false and shows nothing. Otherwise the path is
        // parsed as a URI and used as the link's image, together with the title.
        if (shareData != null && !TextUtils.isEmpty(shareData.getImagePath())) {
            ShareLinkContent content =
                new ShareLinkContent.Builder().setContentTitle(shareData.getTitle())
                    .setImageUrl(Uri.parse(shareData.getImagePath())).build();

            ShareDialog shareDialog = new ShareDialog(activity);
            shareDialog.show(content,ShareDialog.Mode.AUTOMATIC);
            return true;
        }
        return false;
    }

    @Override
    public boolean share(Activity activity, ShareMedia shareMedia) {
        ShareLinkContent content;
        // The thumbnail is attached as the image only when its URL is non-empty; otherwise the
        // link carries just its URL and title.
        if (!TextUtils.isEmpty(shareMedia.getThumbUrl())) {
            content = new ShareLinkContent.Builder().setContentUrl(Uri.parse(shareMedia.getUrl()))
                    .setContentTitle(shareMedia.getTitle())
                    .setImageUrl(Uri.parse(shareMedia.getThumbUrl()))
                    .build();
        } else {
            content = new ShareLinkContent.Builder().setContentUrl(Uri.parse(shareMedia.getUrl())).setContentTitle(shareMedia.getTitle())
                    .build();
        }
        ShareDialog shareDialog = new ShareDialog(activity);

        shareDialog.show(content, ShareDialog.Mode.AUTOMATIC);


        // Returns true once the dialog is shown; the SDK's outcome is not passed back.
        return true;
    }

    @Override
    public boolean checkAvailable(Context context) {
        if(!isAvailable()){
            ToastUtils.centerToast(context, ResourceUtils.getString(R.string.khq, ResourceUtils.getString(R.string.jiv)));
            return  false;
        }
        return true;
    }
}
