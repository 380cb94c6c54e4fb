/*
 * Dagger module that binds RoomEntryConfig to a new PromotionServiceImpl under the PerApplication
 * scope.
 */
package com.ss.android.ugc.live.promotion;

import com.ss.android.ugc.core.di.scope.PerApplication;
import com.ss.android.ugc.core.t.RoomEntryConfig;

import dagger.Module;
import dagger.Provides;

@Module
public class PromotionModule {

    @PerApplication
    @Provides
    public RoomEntryConfig providePromotionService() {
        return new PromotionServiceImpl();
    }

}
