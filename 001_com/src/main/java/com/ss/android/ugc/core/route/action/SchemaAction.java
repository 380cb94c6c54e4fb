package com.ss.android.ugc.core.route.action;

import android.content.Context;

/**
 * One step of a schema route. A route runs its actions in order; an action that returns false
 * stops the route and leaves the url unhandled.
 */
public abstract class SchemaAction {

    public abstract boolean act(Context context, String url, SchemaParams params);

    /** Called by an action once it has done its part; nothing by default. */
    protected void onActionDone() {
    }
}
