/*
 * Opens the music page of the hashtag union screen from a schema and always reports the schema as
 * handled.
 */
package com.ss.android.ugc.live.schema.action;

import android.content.Context;

import com.ss.android.ugc.core.route.action.SchemaAction;
import com.ss.android.ugc.core.route.action.SchemaParams;
import com.ss.android.ugc.live.hashtag.union.HashTagUnionActivity;

public class HashTagMusicSchemaHandler extends SchemaAction {
    @Override
    public boolean act(Context context, String schema, SchemaParams params) {
        // Reads id, enter_from and superior_page_from from the params and passes -1L as the second
        // id argument.
        HashTagUnionActivity.startMusic(context, params.getLong("id"), -1L, params.getString("enter_from"), params.getString("superior_page_from"));
        return true;
    }
}
