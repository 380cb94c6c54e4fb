/*
 * Shares links, bitmaps and local videos through the Facebook SDK's ShareDialog from a single
 * shared instance. Each share method first replaces callbackManager with a fresh one, builds the
 * matching ShareContent, and passes it to showShareDialog, which registers the caller's callback
 * on that manager. handleCallback forwards activity results to whichever manager was created last.
 * Results from an earlier share that arrive after a newer share has started therefore go to the
 * newer manager. Plain text sharing is a no-op.
 */
package com.bytedance.ies.share.channel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.bytedance.ies.share.core.ShareAppBase;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.model.ShareVideo;
import com.facebook.share.model.ShareVideoContent;
import com.facebook.share.widget.ShareDialog;

/**
 * FB分享
 *
 */
public class FacebookShare extends ShareAppBase {

    /**
     * Null until the first share call, and handleCallback does nothing while it is null.
     */
    private CallbackManager callbackManager;

    private static class SingletonHolder {
        public static FacebookShare instance = new FacebookShare();
    }

    public static FacebookShare getInstance() {
        return SingletonHolder.instance;
    }

    @Override
    public String getPackageName() {
        return "com.facebook.katana";
    }

    @Override
    public void shareText(Context context, String string) {
    }

    public void handleCallback(int requestCode, int resultCode, Intent data) {
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void showShareDialog(ShareContent shareContent, Activity activity, FacebookCallback<Sharer.Result> callback) {
        ShareDialog shareDialog = new ShareDialog(activity);
        // Without a callback nothing is registered, although the share method has still replaced
        // callbackManager.
        if (callback != null) {
            shareDialog.registerCallback(callbackManager, callback);
        }
        // When the dialog cannot show this content, nothing is displayed and the callback is never
        // invoked.
        if (shareDialog.canShow(shareContent)) {
            shareDialog.show(shareContent);
        }
    }

    public void shareUrl(Activity activity, String url, FacebookCallback<Sharer.Result> callback) {
        callbackManager = CallbackManager.Factory.create();
        ShareContent shareContent = new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(url))
                .build();
        showShareDialog(shareContent, activity, callback);
    }

    public void shareImage(Activity activity, Bitmap bitmap, FacebookCallback<Sharer.Result> callback) {
        callbackManager = CallbackManager.Factory.create();
        SharePhoto sharePhoto = new SharePhoto.Builder()
                .setBitmap(bitmap)
                .build();

        ShareContent shareContent = new SharePhotoContent.Builder()
                .addPhoto(sharePhoto)
                .build();

        showShareDialog(shareContent, activity, callback);
    }

    public void shareVideo(Activity activity, Uri videoUri, FacebookCallback<Sharer.Result> callback) {
        callbackManager = CallbackManager.Factory.create();
        ShareVideo video = new ShareVideo.Builder()
                .setLocalUrl(videoUri)
                .build();

        ShareVideoContent shareVideoContent = new ShareVideoContent.Builder()
                .setVideo(video)
                .build();

        showShareDialog(shareVideoContent, activity, callback);
    }
}
