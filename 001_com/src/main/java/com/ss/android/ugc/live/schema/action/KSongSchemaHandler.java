/*
 * Starts InVokeKSongActivity, forwarding the link's enter_from query parameter, or "web" when that
 * parameter is absent or empty.
 */
package com.ss.android.ugc.live.schema.action;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.ss.android.ugc.core.route.action.SchemaAction;
import com.ss.android.ugc.core.route.action.SchemaParams;
import com.ss.android.ugc.live.shortvideo.InVokeKSongActivity;

public class KSongSchemaHandler extends SchemaAction {
    @Override
    public boolean act(Context context, String url, SchemaParams params) {
        // The parameter is read from the raw url string, not from SchemaParams.
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(context, InVokeKSongActivity.class);
        String enterFrom = uri.getQueryParameter("enter_from");
        intent.putExtra("enter_from", TextUtils.isEmpty(enterFrom) ? "web" : enterFrom);
        context.startActivity(intent);
        return true;
    }
}
