package com.bytedance.ies.share.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * A share target app, addressed by its package name. Shares go out as ACTION_SEND intents to
 * that package; channels override what their app handles differently.
 */
public abstract class ShareAppBase {
    public abstract String getPackageName();

    /** Whether the app is installed. */
    public boolean isAvailable(Context context) {
        if (context == null) {
            return false;
        }
        try {
            return PackageHelper.getPackageInfo(context.getPackageManager(), getPackageName(), 0) != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void shareText(Context context, String string) {
        Intent intent = newSendIntent("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, string);
        start(context, intent);
    }

    public void shareImage(Context context, Uri uri) {
        Intent intent = newSendIntent("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        start(context, intent);
    }

    public void shareVideo(Context context, Uri uri) {
        Intent intent = newSendIntent("video/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        start(context, intent);
    }

    private Intent newSendIntent(String type) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(type);
        intent.setPackage(getPackageName());
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    // Does nothing when the app is missing.
    private void start(Context context, Intent intent) {
        if (!isAvailable(context)) {
            return;
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
