/*
 * Starts InvokeFlowMemoryMainActivity with a plain intent from the given context, without reading
 * the link or its params, and always reports the link as handled.
 */
package com.ss.android.ugc.live.schema.action;

import android.content.Context;
import android.content.Intent;

import com.ss.android.ugc.core.route.action.SchemaAction;
import com.ss.android.ugc.core.route.action.SchemaParams;
import com.ss.android.ugc.live.shortvideo.InvokeFlowMemoryMainActivity;

public class FlowMemorySchemaHandler extends SchemaAction {
    public FlowMemorySchemaHandler() {
    }

    @Override
    public boolean act(Context context, String url, SchemaParams schemaParams) {
        Intent intent = new Intent(context, InvokeFlowMemoryMainActivity.class);
        context.startActivity(intent);
        return true;
    }
}
