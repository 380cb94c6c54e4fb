/*
 * Routes a join-group link to MainActivity, which receives the full link and a flag to show the
 * join dialog as extras.
 */
package com.ss.android.ugc.live.schema.action;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ss.android.ugc.core.route.action.SchemaAction;
import com.ss.android.ugc.core.route.action.SchemaParams;
import com.ss.android.ugc.live.main.MainActivity;

public class JoinGroupSchemaHandler extends SchemaAction {
    public JoinGroupSchemaHandler() {
    }

    void putJoinGroupExtras(Context context, String url, Intent intent) {
        intent.putExtra("show_join_group_dialog", true);
        intent.putExtra("join_group_url", url);
    }

    @Override
    public boolean act(Context context, String url, SchemaParams schemaParams) {
        Intent intent = new Intent(context, MainActivity.class);
        this.putJoinGroupExtras(context, url, intent);
        // 67108864 is FLAG_ACTIVITY_CLEAR_TOP, so an existing MainActivity is brought forward;
        // 268435456 is FLAG_ACTIVITY_NEW_TASK, which Android requires when starting an activity
        // from a non-Activity context.
        intent.addFlags(67108864);
        if (!(context instanceof Activity)) {
            intent.addFlags(268435456);
        }

        context.startActivity(intent);
        return true;
    }
}
