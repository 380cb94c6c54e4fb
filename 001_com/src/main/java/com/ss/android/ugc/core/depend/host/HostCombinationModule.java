/*
 * Exposes host-level objects to Dagger by looking up the CombinationGraph binding through
 * GraphProvider and forwarding to the matching accessor. None of these providers is scoped, so
 * every injection repeats the lookup. Whether callers share one instance depends on what the graph
 * returns. Application and Context come from separate accessors, so nothing here ties them to the
 * same object.
 */
package com.ss.android.ugc.core.depend.host;

import android.app.Application;
import android.content.Context;

import com.bytedance.ies.api.ApiRequestHandler;
import com.google.gson.Gson;
import com.ss.android.common.AppContext;
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.route.schema.SchemaKit;
import com.ss.dependency.graph.CombinationGraph;

import dagger.Provides;

@dagger.Module
public class HostCombinationModule {

    @Provides
    public Application application() {
        return GraphProvider.binding(CombinationGraph.class).application();
    }

    @Provides
    public Context context() {
        return GraphProvider.binding(CombinationGraph.class).context();
    }

    @Provides
    public Gson gson() {
        return GraphProvider.binding(CombinationGraph.class).gson();
    }

    @Provides
    public ActivityMonitor activityMonitor() {
        return GraphProvider.binding(CombinationGraph.class).activityMonitor();
    }

    @Provides
    public ApiRequestHandler apiHook() {
        return GraphProvider.binding(CombinationGraph.class).apiHook();
    }

    @Provides
    public AppContext appContext() {
        return GraphProvider.binding(CombinationGraph.class).appContext();
    }

    /**
     * The generated factory wraps this call in a null check, so a null result here makes injection
     * throw.
     */
    @Provides
    public SchemaKit schemaKit() {
        return GraphProvider.binding(CombinationGraph.class).schemaKit();
    }
}
