/*
 * Binds RealNameVerifier to a new RealNameVerifyServiceImpl. The PerApplication scope lets the
 * component reuse one instance for its lifetime.
 */
package com.ss.android.ugc.live.verify.di;

import com.ss.android.ugc.core.di.scope.PerApplication;
import com.ss.android.ugc.core.verify.RealNameVerifier;
import com.ss.android.ugc.verify.RealNameVerifyServiceImpl;

import dagger.Module;
import dagger.Provides;

@Module
public class RealNameVerifyModule {

    @Provides
    @PerApplication
    RealNameVerifier provideRealNameVerifyManager() {
        return new RealNameVerifyServiceImpl();
    }
}
