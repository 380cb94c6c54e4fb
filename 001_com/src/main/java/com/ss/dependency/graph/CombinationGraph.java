package com.ss.dependency.graph;

import com.peltario.autogen.daggerproxy._CombinationServices;
import com.ss.android.ugc.core.depend.host.HostGraph;
import com.ss.android.ugc.core.network.provider.NetworkComponent;
import com.ss.android.ugc.live.basegraph.AppDependencies;

/**
 * The app's whole graph as callers reach it through GraphProvider.combinationGraph(): the services of every API
 * module, the host's and the network's bindings. AppComponent extends it and Dagger implements it.
 */
public interface CombinationGraph extends _CombinationServices, HostGraph, NetworkComponent, AppDependencies {
}
