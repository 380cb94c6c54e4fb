/*
 * Provides the third-party SDK object, a ThirdPlatformInit built from the injected Context. The
 * method is static and @PerApplication-scoped, so the module needs no instance.
 */
package com.ss.android.ugc.live.di.login;

import android.content.Context;

import com.ss.android.ugc.core.depend.IThirdSDK;
import com.ss.android.ugc.core.di.scope.PerApplication;
import com.ss.android.ugc.login.thirdplatform.ThirdPlatformInit;

import dagger.Module;
import dagger.Provides;

@Module
public class ThirdSdkModule {
    @PerApplication
    @Provides
    public static IThirdSDK providerThirdSDK(Context context) {
        return new ThirdPlatformInit(context);
    }
}
