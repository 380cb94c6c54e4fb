/*
 * Image and link share channel that routes through the FacebookLiteApp singleton. Both share
 * methods require the app to be available and the input to carry a non-empty path or URL, and
 * return false otherwise. Once that holds, they return true even if the underlying call throws;
 * the exception only produces a long toast from ToastHelper.
 */
package com.ss.android.ugc.share.sharelet.facebook;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.facebook.FacebookSdk;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.ToastUtils;
import com.ss.android.ugc.share.model.ShareData;
import com.ss.android.ugc.share.model.ShareMedia;
import com.ss.android.ugc.share.sharelet.ImageSharelet;
import com.ss.android.ugc.share.sharelet.LinkSharelet;

import java.io.File;

public class FacebookLiteSharelet implements ImageSharelet, LinkSharelet {

    public FacebookLiteSharelet() {
        if (FacebookSdk.isInitialized()) {
            FacebookSdk.setApplicationId(AppConfig2.FACEBOOK_APP_ID);
            FacebookSdk.sdkInitialize(ResourceUtils.getContext());
        }
    }

    @Override
    public String getPackageName() {
        return FacebookLiteApp.getInstance().getPackageName();
    }

    @Override
    public boolean isAvailable() {
        // ShareAppBase judges availability against the context from the dependency graph, not the
        // caller's context.
        return FacebookLiteApp.getInstance().isAvailable(GraphProvider.depends().context());
    }

    @Override
    public boolean checkAvailable(Context context) {
        if (!isAvailable()) {
            // Shows a centered toast from two string resources before returning false.
            ToastUtils.centerToast(context, ResourceUtils.getString(R.string.khq, ResourceUtils.getString(R.string.jiv)));
            return false;
        }
        return true;
    }

    @Override
    public boolean share(Activity activity, ShareData shareData) {
        if (isAvailable() && shareData != null && !TextUtils.isEmpty(shareData.getImagePath())) {
            // The image path is treated as a local file and passed as a file scheme URI.
            Uri uri = Uri.fromFile(new File(shareData.getImagePath()));
            try {
                FacebookLiteApp.getInstance().shareImage(activity, uri);
            } catch (Exception e) {
                ToastHelper.showToast(ToastHelper.makeToast(activity,R.string.j_m,Toast.LENGTH_LONG));
            }
        } else {
            return false;
        }
        return true;
    }
    /**
     * 不支持图片 的 sendLink-message
     */
    @Override
    public boolean share(Activity activity, ShareMedia shareMedia) {
        if (isAvailable() && shareMedia != null && !TextUtils.isEmpty(shareMedia.getUrl())) {
            try {
                // Only the URL string is sent as text; the title and thumbnail are not used.
                FacebookLiteApp.getInstance().shareText(activity, shareMedia.getUrl());
            } catch (Exception e) {
                ToastHelper.showToast(ToastHelper.makeToast(activity,R.string.j_m,Toast.LENGTH_LONG));
            }
        } else {
            return false;
        }
        return true;
    }
}
