/*
 * Opens a moment detail page from a schema and always reports the schema as handled.
 */
package com.ss.android.ugc.live.schema.action;

import android.content.Context;

import com.ss.android.ugc.core.route.action.SchemaAction;
import com.ss.android.ugc.core.route.action.SchemaParams;
import com.ss.android.ugc.live.moment.listener.MomentDetailLauncher;

public class MomentSchemaHandler extends SchemaAction {
    @Override
    public boolean act(Context context, String schema, SchemaParams params) {
        // Builds the launcher from the id, user_id and media_type params and jumps at once.
        MomentDetailLauncher.Companion.with(context, params.getLong("id"), params.getLong("user_id"), params.getInt("media_type"), "", "").setIsShowHash(1).jump();
        return true;
    }
}
