/*
 * Dagger module that binds DislikeListener to a new DislikeListenerRegistry, scoped with
 * @PerApplication so injections within that scope share one instance.
 */
package com.bytedance.android.livesdkproxy.dislike;

import com.bytedance.android.livesdkproxy.util.DislikeListenerRegistry;
import com.ss.android.ugc.core.di.scope.PerApplication;
import com.ss.android.ugc.core.events.DislikeListener;

import dagger.Module;
import dagger.Provides;

@Module
public class HostDislikeModule {
    @PerApplication
    @Provides
    public DislikeListener provideHostDislikeWrapper() {
        return new DislikeListenerRegistry();
    }
}
