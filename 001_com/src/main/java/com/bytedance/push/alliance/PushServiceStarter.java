/*
 * Starts the app's own push service with an explicit, package-bound intent and then runs a query
 * against the multi-process settings provider. The query result is discarded and the cursor closed
 * immediately. Each step has its own catch, so a failure starting the service does not skip the
 * query.
 */
package com.bytedance.push.alliance;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.ss.android.message.NotifyService;
import com.ss.android.pushmanager.setting.PushMultiProcessSharedProvider;

public class PushServiceStarter {

    static void startPushService(Context context) {
        try {
            Intent intent = new Intent(context, NotifyService.class);
            intent.setAction("com.ss.android.message.action.PUSH_SERVICE");
            intent.setPackage(context.getPackageName());
            context.startService(intent);
        } catch (Throwable ignored) {

        }
        try {
            Uri uri = PushMultiProcessSharedProvider.getContentUri(context, "all", "integer");
            Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
            if (cursor != null) {
                cursor.close();
            }
        } catch (Throwable ignored) {

        }
    }
}
