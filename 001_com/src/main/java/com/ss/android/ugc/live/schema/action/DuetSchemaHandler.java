/*
 * Opens the duet screen of HashTagUnionActivity for a music id taken from the link's "id" query
 * parameter, marking the source as "push" when the params carry from_notification.
 */
package com.ss.android.ugc.live.schema.action;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.ss.android.ugc.core.route.action.SchemaAction;
import com.ss.android.ugc.core.route.action.SchemaParams;
import com.ss.android.ugc.live.hashtag.union.HashTagUnionActivity;

import java.util.regex.Pattern;

public class DuetSchemaHandler extends SchemaAction {
    public DuetSchemaHandler() {
    }

    /**
     * Only a non-empty run of digits counts, e.g. "123" passes while "12a" and "" fail.
     */
    private static boolean isNumeric(String str) {
        return TextUtils.isEmpty(str) ? false : Pattern.compile("[0-9]*").matcher(str).matches();
    }

    @Override
    public boolean act(Context context, String url, SchemaParams schemaParams) {
        boolean fromNotify = false;
        String musicId = "";

        try {
            Uri e = Uri.parse(url);
            musicId = e.getQueryParameter("id");
            fromNotify = schemaParams != null && schemaParams.getBoolean("from_notification");
        } catch (Exception ex) {
            ;
        } finally {
            // Runs in finally so the screen opens even when parsing fails; a non-numeric id
            // becomes 0.
            HashTagUnionActivity.startDuet(context, 0L, isNumeric(musicId) ? Long.valueOf(musicId).longValue() : 0L, fromNotify ? "push" : "");
        }

        return true;
    }
}
