/*
 * Exposes a content provider that partner apps query to wake this app. Only query does work: it
 * checks the md5 query parameter against the shared digest, returns a one-row cursor, reports the
 * incoming wake-up with the caller's package and name taken from the URI, and starts the push
 * service. The other operations are no-ops.
 */
package com.bytedance.push.alliance;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.bytedance.common.utility.DigestUtils;

public class AllianceProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        // Returns true without setup, so the provider is ready as soon as the process creates it.
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor result = null;
        if (uri == null) {
            return null;
        }
        try {
            String md5 = uri.getQueryParameter("md5");
            // A query without the md5 parameter, or with a different digest, gets null and
            // triggers no report or service start.
            if (md5 == null) {
                return null;
            }
            boolean match = md5.equals(DigestUtils.md5Hex("com.bytedance.push.alliance"));
            if (!match) {
                return null;
            }
        } catch (Throwable e) {

        }

        // A single row holding true with an empty column name; callers only need a non-null
        // cursor.
        result = new MatrixCursor(new String[]{""});
        MatrixCursor.RowBuilder newRow = result.newRow();
        newRow.add(true);

        WakeUpInfo wakeUpInfo = new WakeUpInfo();
        wakeUpInfo.wakeMethod = "query_provider";
        try {
            // These parameter names are fixed here, while senders use the key names stored in
            // their partner record.
            String packageName = uri.getQueryParameter("source_app_package");
            String appName = uri.getQueryParameter("source_app_name");
            wakeUpInfo.packageName = packageName;
            wakeUpInfo.partnerName = appName;

        } catch (Throwable e) {
            //ignore
        }
        AllianceManager.inst(getContext()).reportWakeUpEvent(wakeUpInfo, getClass().getName());
        // Starting the push service here is the effect the wake-up is meant to produce on the
        // receiving side.
        PushServiceStarter.startPushService(getContext());
        return result;
    }

}
