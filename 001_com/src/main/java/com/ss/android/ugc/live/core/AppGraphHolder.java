/*
 * A holder that cannot be instantiated; its only method returns Graph.as(Object.class), the same
 * call GraphFacade.graph makes.
 */
package com.ss.android.ugc.live.core;

import com.ss.android.ugc.graph.Graph;

public final class AppGraphHolder {
    private AppGraphHolder() {
    }

    public static Object graph() {
        return Graph.as(Object.class);
    }
}
