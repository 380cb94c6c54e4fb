/*
 * Schema action that does nothing and always reports success; SchemaModule uses it as the fallback
 * for unmatched paths.
 */
package com.ss.android.ugc.live.schema.action;

import android.content.Context;

import com.ss.android.ugc.core.route.action.SchemaAction;
import com.ss.android.ugc.core.route.action.SchemaParams;

public class NoOpRouteAction extends SchemaAction {
    @Override
    public boolean act(Context context, String url, SchemaParams params) {
        return true;
    }
}
