/*
 * Dagger module giving one InviteRedPointRepository per PerApplication-scoped component.
 */
package com.ss.android.ugc.live.profile.invite;

import com.ss.android.ugc.core.di.scope.PerApplication;

import dagger.Module;
import dagger.Provides;

@Module
public class InviteRedPointModule {

    @Provides
    @PerApplication
    public static InviteRedPointRepository provideInviteRedPointRepository() {
        return new InviteRedPointRepository();
    }
}
