/*
 * Offers a schema string and its context to a hook that returns a boolean.
 */
package com.ss.android.ugc.core.depend.host;

import android.content.Context;

public interface ISchemaHook {
    boolean hookSchema(Context context, String schema);
}
