/*
 * Gives the short-video module the host dependency graph by casting GraphProvider.graph() to
 * IShortVideoGraph; a graph that lacks that interface throws ClassCastException.
 */
package com.ss.android.ugc.live.shortvideo.proxy.depend;

import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.live.shortvideo.bridge.depend.IShortVideoGraph;

import javax.inject.Inject;

public class ShortVideoContextInitializer {

    @Inject
    public ShortVideoContextInitializer() {
    }

    public static IShortVideoGraph getShortVideoGraph() {
        return (IShortVideoGraph) GraphProvider.graph();
    }

}
