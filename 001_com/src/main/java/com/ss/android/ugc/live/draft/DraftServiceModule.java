/*
 * Dagger module that binds IVideoDraftRouter to a new DraftStartServiceImpl, scoped with
 * @PerApplication.
 */
package com.ss.android.ugc.live.draft;

import com.ss.android.ugc.core.di.scope.PerApplication;
import com.ss.android.ugc.core.draft.IVideoDraftRouter;

import dagger.Module;
import dagger.Provides;

@Module
public class DraftServiceModule {

    @PerApplication
    @Provides
    IVideoDraftRouter provideStartService() {
        return new DraftStartServiceImpl();
    }
}
