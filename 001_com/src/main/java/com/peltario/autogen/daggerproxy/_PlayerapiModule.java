/*
 * Dagger module whose three unscoped @Provides methods delegate to PlayerapiService via Graph.as,
 * exposing IPlayerInfoMonitor, IPreloadService and a ListenableMediaPlayer to Dagger injection.
 */
package com.peltario.autogen.daggerproxy;

import com.ss.android.ugc.core.depend.player.IPlayerInfoMonitor;
import com.ss.android.ugc.core.player.IPreloadService;
import com.ss.android.ugc.core.player.ListenableMediaPlayer;
import com.ss.android.ugc.graph.Graph;

import dagger.Provides;

/**
 * Each provider looks up PlayerapiService through Graph per call; nothing is stored here.
 */
@dagger.Module
public class _PlayerapiModule {
    @Provides
    public IPlayerInfoMonitor provideIPlayerInfoMonitor() {
        return Graph.as(PlayerapiService.class).provideIPlayerInfoMonitor();
    }

    /**
     * Dagger keys this binding by its return type, ListenableMediaPlayer, not by the method's
     * PlayerManager name.
     */
    @Provides
    public ListenableMediaPlayer providePlayerManager() {
        return Graph.as(PlayerapiService.class).providePlayerManager();
    }

    @Provides
    public IPreloadService provideIPreloadService() {
        return Graph.as(PlayerapiService.class).provideIPreloadService();
    }
}
