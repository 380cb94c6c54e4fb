/*
 * Dagger module that builds one CommentDigEventBus and marks it @PerApplication, so a component
 * keeps a single bus for the application scope.
 */
package com.ss.android.ugc.live.notice.di;

import com.ss.android.ugc.core.di.scope.PerApplication;
import com.ss.android.ugc.live.notice.viewmodel.CommentDigEventBus;

import dagger.Provides;

@dagger.Module
public class CacheModule {
    @PerApplication
    @Provides
    public CommentDigEventBus provideCache(){
        return new CommentDigEventBus();
    }
}
