/*
 * Lazily created singleton wrapping the Facebook app's add-to-story intent. Both the availability
 * check and sharing build the same intent: the story action, the configured application id, the
 * media URI and MIME type set by ShareIntentUtils, and a read-URI grant. isAvailable only asks the
 * PackageManager whether anything resolves it. shareImage and shareVideo differ only in the MIME
 * type they pass to startShare.
 */
package com.ss.android.ugc.share.sharelet.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.bytedance.ies.share.core.ShareAppBase;
import com.ss.android.ugc.core.config.AppConfig2;

public class FacebookApp extends ShareAppBase {
    private final String appId = AppConfig2.FACEBOOK_APP_ID;

    private FacebookApp() {
    }

    /**
     * The holder class delays creating the instance until getInstance is first called, and JVM
     * class initialization makes that creation thread safe.
     */
    private static class InstanceHolder {
        public static FacebookApp instance = new FacebookApp();
    }

    public static FacebookApp getInstance() {
        return FacebookApp.InstanceHolder.instance;
    }

    @Override
    public String getPackageName() {
        return "com.facebook.katana";
    }

    @Override
    public boolean isAvailable(Context context) {
        final Uri uri = Uri.parse("");
        final Intent intent = new Intent("com.facebook.stories.ADD_TO_STORY");

        intent.putExtra("com.facebook.platform.extra.APPLICATION_ID", appId);
        ShareIntentUtils.applyDataAndType(intent,uri, "image/*");

        // setFlags replaces all flags, including any grants applyDataAndType added, so only the
        // read grant remains.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        boolean installed;
        // Any failure while resolving counts as not available.
        try {
            installed = context.getPackageManager().resolveActivity(intent, 0) != null;
        } catch (Exception e) {
            installed = false;
        }
        return installed;
    }

    @Override
    public void shareImage(Context context, Uri imageUri) {

        startShare(context, imageUri, "image/*");
    }

    @Override
    public void shareVideo(Context context, Uri videoUri) {
        startShare(context, videoUri, "video/mp4");
    }

    private void startShare(Context context, Uri mediaUri, String mediaType) {
        Intent intent = new Intent("com.facebook.stories.ADD_TO_STORY");
        intent.putExtra("com.facebook.platform.extra.APPLICATION_ID", appId);
        ShareIntentUtils.applyDataAndType(intent,mediaUri, mediaType);
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The context must be an Activity, because it is cast here for startActivityForResult.
        Activity activity = (Activity) context;

        // When nothing resolves the intent, nothing is launched and the caller is not told.
        if (activity.getPackageManager().resolveActivity(intent, 0) != null) {
            activity.startActivityForResult(intent, 0);
        }

    }
}
