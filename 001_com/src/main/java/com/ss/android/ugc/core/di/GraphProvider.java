/*
 * Gives two static, typed lookups over GraphFacade's binding(Class), each keyed by its class:
 * AppDependencies and CombinationGraph.
 */
package com.ss.android.ugc.core.di;

import com.ss.android.ugc.live.basegraph.AppDependencies;
import com.ss.android.ugc.live.basegraph.GraphFacade;
import com.ss.dependency.graph.CombinationGraph;

public class GraphProvider extends GraphFacade {

    public static AppDependencies depends() {
        return binding(AppDependencies.class);
    }

    public static CombinationGraph combinationGraph(){
        return binding(CombinationGraph.class);
    }
}
