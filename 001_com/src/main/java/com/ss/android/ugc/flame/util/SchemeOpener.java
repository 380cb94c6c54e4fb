/*
 * Opens a scheme URL through the IHS schema helper from GraphProvider.combinationGraph(). Each of
 * the three overloads looks the helper up again on every call, forwards its arguments unchanged
 * and returns the helper's boolean result. They differ only in whether they also pass
 * blockInterceptor and a bundle map.
 */
package com.ss.android.ugc.flame.util;

import android.content.Context;

import com.ss.android.ugc.core.di.GraphProvider;

import java.util.Map;

public class SchemeOpener {
    public static boolean openScheme(Context context, String schema, String enterFrom) {
        return GraphProvider
                .combinationGraph()
                .provideIHSSchemaHelper()
                .openScheme(context, schema, enterFrom);
    }

    public static boolean openScheme(Context context, String schema, String enterFrom, boolean blockInterceptor) {
        return GraphProvider
                .combinationGraph()
                .provideIHSSchemaHelper()
                .openScheme(context, schema, enterFrom, blockInterceptor);
    }

    public static boolean openScheme(Context context, String schema, String enterFrom, boolean blockInterceptor, Map<String,String> bundleMap) {
        return GraphProvider
                .combinationGraph()
                .provideIHSSchemaHelper()
                .openScheme(context, schema, enterFrom, blockInterceptor, bundleMap);
    }
}
