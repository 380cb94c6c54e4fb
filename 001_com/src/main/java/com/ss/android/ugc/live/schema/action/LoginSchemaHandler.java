/*
 * Answers a login schema by bringing MainActivity forward with an extra asking it to show the
 * login panel.
 */
package com.ss.android.ugc.live.schema.action;

import android.content.Context;
import android.content.Intent;

import com.ss.android.ugc.core.route.action.SchemaAction;
import com.ss.android.ugc.core.route.action.SchemaParams;
import com.ss.android.ugc.live.main.MainActivity;

public class LoginSchemaHandler extends SchemaAction {
    @Override
    public boolean act(Context context, String schema, SchemaParams params) {
        Intent loginIntent = new Intent(context, MainActivity.class);
        // CLEAR_TOP finishes any activities above an existing MainActivity, so the panel appears
        // on the main screen at the top of the task.
        loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        loginIntent.putExtra("show_login_panel", 1);
        context.startActivity(loginIntent);
        return true;
    }
}
