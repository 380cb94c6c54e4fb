package com.ss.android.ugc.live.mobile.oauth;

import com.ss.android.ugc.core.depend.login.IMobileOAuth;
import com.ss.android.ugc.core.di.scope.PerApplication;

import dagger.Module;
import dagger.Provides;

/**
 * Binds the carrier one-step sign-in. One instance per application, so the last number read is
 * shared by every caller.
 */
@Module
public class OAuthModule {
    @PerApplication
    @Provides
    public IMobileOAuth provideIMobileOAuth() {
        return new MobileOAuthImpl();
    }
}
