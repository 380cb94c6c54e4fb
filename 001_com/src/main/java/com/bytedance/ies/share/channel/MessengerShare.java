/*
 * Singleton channel that sends audio, image and video URIs to Facebook Messenger through
 * MessengerUtils, and plain text through an ACTION_SEND intent bound to the Messenger package.
 * Every path uses request code 7851, so an activity result cannot tell which kind of share it came
 * from. Availability is decided by MessengerUtils.hasMessengerInstalled.
 */
package com.bytedance.ies.share.channel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.bytedance.ies.share.core.ShareAppBase;
import com.facebook.messenger.MessengerUtils;
import com.facebook.messenger.ShareToMessengerParams;

public class MessengerShare extends ShareAppBase {
    private static class SingletonHolder {
        public static MessengerShare instance = new MessengerShare();
    }

    public static MessengerShare getInstance() {
        return SingletonHolder.instance;
    }

    @Override
    public String getPackageName() {
        return "com.facebook.orca";
    }

    @Override
    public boolean isAvailable(Context context) {
        return MessengerUtils.hasMessengerInstalled(context);
    }

    public void shareAudio(Activity activity, Uri uri) {
        MessengerUtils.shareToMessenger(
                activity,
                7851,
                ShareToMessengerParams.newBuilder(uri, "audio/*")
                        .build());
    }

    public void shareImage(Activity activity, Uri uri) {
        MessengerUtils.shareToMessenger(
                activity,
                7851,
                ShareToMessengerParams.newBuilder(uri, "image/*")
                        .build());
    }

    public void shareVideo(Activity activity, Uri uri) {
        MessengerUtils.shareToMessenger(
                activity,
                7851,
                ShareToMessengerParams.newBuilder(uri, "video/*")
                        .build());
    }

    public void shareText(Activity activity, String text) {
        // When Messenger is missing, the user is sent to its Play Store page and no intent is
        // started.
        boolean isInstalled = MessengerUtils.hasMessengerInstalled(activity);
        if (!isInstalled) {
            MessengerUtils.openMessengerInPlayStore(activity);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/*");
        // Restricting the intent to Messenger means it resolves nowhere when Messenger is absent,
        // a case the check above already rules out.
        intent.setPackage("com.facebook.orca");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivityForResult(
                intent,
                7851);
    }
}
