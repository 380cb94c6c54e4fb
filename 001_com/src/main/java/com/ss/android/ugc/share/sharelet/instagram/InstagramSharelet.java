/*
 * Image, link and video-file share channel that delegates to the InstagramShare singleton.
 * isAvailable requires both InstagramShare's own check and at least one activity that accepts an
 * ACTION_SEND video intent, found through ResolveHelper. The two share methods reuse that check
 * and return false when it fails or their input is empty, while shareVideo skips it.
 */
package com.ss.android.ugc.share.sharelet.instagram;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.ies.share.channel.InstagramShare;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.utils.FileUriUtils;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.share.model.ShareData;
import com.ss.android.ugc.share.model.ShareFileInfo;
import com.ss.android.ugc.share.model.ShareMedia;
import com.ss.android.ugc.share.sharelet.FileVideoSharelet;
import com.ss.android.ugc.share.sharelet.ImageSharelet;
import com.ss.android.ugc.share.sharelet.LinkSharelet;

import java.io.File;
import java.util.List;

public class InstagramSharelet implements ImageSharelet, LinkSharelet,FileVideoSharelet {

    @Override
    public String getPackageName() {
        return InstagramShare.getInstance().getPackageName();
    }

    @Override
    public boolean isAvailable() {
        // Uses the dependency graph's context, so availability does not depend on the caller's
        // Activity.
        Context context = GraphProvider.depends().context();
        if (InstagramShare.getInstance().isAvailable(context)) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("video/*");
            if (!TextUtils.isEmpty(InstagramShare.getInstance().getPackageName())) {
                intent.setPackage(InstagramShare.getInstance().getPackageName());
            }
            List<ResolveInfo> resolveInfoList = ResolveHelper.queryActivities(context.getPackageManager(), intent, 0);
            // A null list and an empty list both mean unavailable.
            return (resolveInfoList != null && !resolveInfoList.isEmpty());
        }
        return false;
    }

    @Override
    public boolean checkAvailable(Context context) {
        if (!isAvailable()) {
            // The toast text is a format resource filled with the literal channel label.
            IESUIUtils.displayToast(context, ResourceUtils.getString(R.string.khq, "ins"));
            return false;
        }
        return true;
    }


    @Override
    public boolean share(Activity activity, ShareData shareData) {
        if (isAvailable() && shareData != null && !TextUtils.isEmpty(shareData.getImagePath())) {
            // The image path becomes a file scheme URI.
            Uri uri = Uri.fromFile(new File(shareData.getImagePath()));
            InstagramShare.getInstance().shareImage(activity, uri);
        }else{
            return false;
        }
        return true;
    }

    @Override
    public boolean share(Activity activity, ShareMedia shareMedia) {
        if (isAvailable() && shareMedia != null && !TextUtils.isEmpty(shareMedia.getUrl())) {
            Context context = GraphProvider.depends().context();
            // The media URL is used as a local file path, and FileUriUtils turns it into a
            // shareable URI using the application context.
            String videoPath = shareMedia.getUrl();

            File file = new File(videoPath);
            InstagramShare.getInstance().shareVideo(context, FileUriUtils.getUriForFile(context, file));

        } else {
            return false;
        }
        return true;
    }

    @Override
    public boolean shareVideo(Activity activity, ShareFileInfo fileInfo) {
        // Has no availability or null check, and returns true once InstagramShare has been called.
        InstagramShare.getInstance().shareVideo(activity,fileInfo.getFileUri());
        return true;
    }
}
