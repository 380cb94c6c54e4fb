/*
 * Binds the two verification service interfaces to their implementations, each under
 * PerApplication scope, so a component hands out one shared instance of each.
 */
package com.ss.android.ugc.live.verify.di;

import com.ss.android.ies.userverify.AliVerifyServiceImpl;
import com.ss.android.ies.userverify.ui.VerifyServiceImpl;
import com.ss.android.ugc.core.di.scope.PerApplication;
import com.ss.android.ugc.core.verify.AliVerifyService;
import com.ss.android.ugc.core.verify.VerifyService;

import dagger.Module;
import dagger.Provides;

@Module
public class VerifyModule {
    @PerApplication
    @Provides
    VerifyService provideVerify() {
        return new VerifyServiceImpl();
    }

    /**
     * Independent of provideVerify; neither implementation is given the other.
     */
    @PerApplication
    @Provides
    AliVerifyService provideAliVerifyService() {
        return new AliVerifyServiceImpl();
    }
}
