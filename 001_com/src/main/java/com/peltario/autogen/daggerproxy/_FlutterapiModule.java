/*
 * Dagger module whose single @Provides method returns the IFlutter obtained through
 * Graph.as(FlutterapiService.class) at call time.
 */
package com.peltario.autogen.daggerproxy;

import com.ss.android.ugc.graph.Graph;
import com.ss.android.ugc.live.flutter.IFlutter;

import dagger.Provides;

@dagger.Module
public class _FlutterapiModule {

    @Provides
    public IFlutter provideIFlutter() {
        return Graph.as(FlutterapiService.class).provideIFlutter();
    }
}
