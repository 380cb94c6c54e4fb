/*
 * Shows a blocking alert over the top activity that either lets the user quit or opens a web page
 * and then quits. alertDialog picks the dialog by type, wires its buttons to the static listeners
 * and posts the work to the UI thread. exitApp asks the app to close by sending a local exit
 * broadcast.
 */
package com.ss.android.ugc.live.safeverify;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.LocalBroadcastManager;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.utils.ResourceUtils;

public class EnvironmentTips {


    private static DialogInterface.OnClickListener exitListener;
    private static DialogInterface.OnClickListener settingsListener;

    private EnvironmentTips() {
    }

    /**
     * Does nothing when no activity is on top; otherwise it sends through that activity's
     * LocalBroadcastManager.
     */
    private static void exitApp() {
        Activity currentActivity = GraphProvider.depends().activityMonitor().topActivity();
        if (currentActivity == null) {
            return;
        }
        Intent intent = new Intent("com.ss.android.common.app.action.exit_app");
        LocalBroadcastManager.getInstance(currentActivity).sendBroadcast(intent);
    }

    /**
     * Type 1 gives a single exit button. Type 2 adds a button that opens a web page and then
     * exits. Any other type shows nothing.
     */
    public static void alertDialog(final int type) {
        Activity activity = GraphProvider.depends().activityMonitor().topActivity();
        if (activity == null) {
            return;
        }
        // The listeners are static and replaced on each call, so the latest call's lambdas back
        // any dialog built afterwards.
        exitListener = (dialog, which) -> exitApp();
        settingsListener = (dialog, which) -> {
            Intent intent = new Intent();
            // On API 24 and up, IntentDataHelper may swap in a file-provider URI for the data.
            IntentDataHelper.setDataWithFileProvider(intent, Uri.parse("https://www.shortvideo.example/"));
            //指定动作
            intent.setAction(Intent.ACTION_VIEW);
            ResourceUtils.getContext().startActivity(intent);
            exitApp();
        };
        activity.runOnUiThread( () -> {
            // Looked up again because the top activity may change between posting and running.
            Activity current = GraphProvider.depends().activityMonitor().topActivity();
            if (current == null) {
                return;
            }
            if (type == 1) {
                AlertDialog.Builder builder = new AlertDialog.Builder(current);
                builder
                        .setMessage(ResourceUtils.getString(R.string.kbo))
                        .setPositiveButton(ResourceUtils.getString(R.string.is6), exitListener);
                // Not cancelable, so back presses and outside taps cannot dismiss it; a button is
                // the only way out.
                builder.setCancelable(false);
                builder.show();
            } else if (type == 2) {
                AlertDialog.Builder builder = new AlertDialog.Builder(current);
                builder
                        .setMessage(ResourceUtils.getString(R.string.kbx))
                        .setNegativeButton(ResourceUtils.getString(R.string.is2), exitListener)
                        .setPositiveButton(ResourceUtils.getString(R.string.j7e), settingsListener);
                builder.setCancelable(false);
                builder.show();
            }
        });
    }
}
