/*
 * Static helpers over Graph.as: binding passes the requested class, graph passes Object.class, and
 * depends requests AppDependencies.
 */
package com.ss.android.ugc.live.basegraph;

import com.ss.android.ugc.graph.Graph;

public class GraphFacade {

    public static <T> T binding(Class<T> clazz) {
        return Graph.as(clazz);
    }

    public static Object graph() {
        return Graph.as(Object.class);
    }

    public static AppDependencies depends() {
        return binding(AppDependencies.class);
    }
}
