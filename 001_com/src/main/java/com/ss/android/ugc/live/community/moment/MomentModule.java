/*
 * Dagger module that binds MomentUpdateInfoManager to a newly constructed
 * MomentUpdateInfoManagerImpl on each call.
 */
package com.ss.android.ugc.live.community.moment;

import dagger.Module;
import dagger.Provides;

@Module
public class MomentModule {
    @Provides
    public MomentUpdateInfoManager provideMomentInfoShow() {
        return new MomentUpdateInfoManagerImpl();
    }
}
