/*
 * Static entry points that forward each openScheme call to the scheme helper looked up from the
 * dependency graph at call time, so callers need no injected instance. The three overloads match
 * the helper's own signatures, and the result is returned unchanged.
 */
package com.ss.android.ugc.live.schema;

import android.content.Context;

import com.ss.android.ugc.core.di.GraphProvider;

import java.util.Map;

public class SchemaHelper {

    public static boolean openScheme(Context context, String scheme, String title) {
        return GraphProvider.combinationGraph().provideIHSSchemaHelper().openScheme(context, scheme, title);
    }

    public static boolean openScheme(Context context, String scheme, String title, boolean removeShareBtn) {
        return GraphProvider.combinationGraph().provideIHSSchemaHelper().openScheme(context, scheme, title, removeShareBtn);
    }

    public static boolean openScheme(Context context, String scheme, String title, boolean removeShareBtn, Map<String, String> extraInfo) {
        return GraphProvider.combinationGraph().provideIHSSchemaHelper().openScheme(context, scheme, title, removeShareBtn, extraInfo);
    }

}
