/*
 * Answers whether any injected schema hook claims a schema, asking each hook in turn and stopping
 * at the first one that returns true.
 */
package com.ss.android.ugc.live.schema.hook;

import android.content.Context;

import com.ss.android.ugc.core.depend.host.ISchemaHook;
import com.ss.android.ugc.live.schema.handler.SchemaHook;

import java.util.Set;

public class SchemaHookSet implements ISchemaHook {

    private Set<SchemaHook> hooks;

    public SchemaHookSet(Set<SchemaHook> hooks) {
        this.hooks = hooks;
    }

    @Override
    public boolean hookSchema(final Context context, final String schema) {
        // Hooks are asked in the set's iteration order, and an empty set always yields false.
        for (SchemaHook schemaHook : hooks) {
            if (schemaHook.checkHook(context, schema)) {
                return true;
            }
        }
        return false;
    }
}
