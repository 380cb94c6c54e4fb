/*
 * Routes a schema to the main screen's profile tab by setting the MAIN_SWITCH_TAB extra to
 * profile; the context and params are not used.
 */
package com.ss.android.ugc.live.schema.action;

import android.content.Context;
import android.content.Intent;

import com.ss.android.ugc.core.route.action.SchemaParams;

public class ProfileTabSchemaHandler extends MainActivityRouteAction {
    @Override
    void fillIntent(Context context, final SchemaParams params, final Intent intent) {
        intent.putExtra("com.ss.android.ugc.live.intent.extra.MAIN_SWITCH_TAB", "profile");
    }
}
