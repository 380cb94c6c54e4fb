/*
 * Base for actions that open MainActivity: act builds the intent, lets the subclass fill it
 * through fillIntent, adds flags and starts it, always returning true.
 */
package com.ss.android.ugc.live.schema.action;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ss.android.ugc.core.route.action.SchemaAction;
import com.ss.android.ugc.core.route.action.SchemaParams;
import com.ss.android.ugc.live.main.MainActivity;

public abstract class MainActivityRouteAction extends SchemaAction {
    @Override
    public boolean act(Context context, String url, SchemaParams params) {
        Intent intent = new Intent(context, MainActivity.class);
        fillIntent(context, params, intent);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Starting an activity from a non-Activity context, such as an application context,
        // requires NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }

    abstract void fillIntent(Context context,
                             SchemaParams params,
                             Intent intent);
}
