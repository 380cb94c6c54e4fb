/*
 * Dagger module that provides the application-scoped AppApi, built from the Retrofit
 * ServiceFactory, and the IUserSession, implemented by UserSessionImpl.
 */
package com.ss.android.ugc.live.session;

import com.ss.android.ugc.core.depend.host.IUserSession;
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.depend.user.IUserManager;
import com.ss.android.ugc.core.di.scope.PerApplication;
import com.ss.android.ugc.core.retrofit.ServiceFactory;

import dagger.Lazy;
import dagger.Module;
import dagger.Provides;

@Module
public class SessionModule {

    @Provides
    @PerApplication
    public AppApi provideAppApi(ServiceFactory retrofit) {
        return retrofit.create(AppApi.class);
    }

    @Provides
    @PerApplication
    public IUserSession provideUserSession(IUserCenter userCenter, Lazy<IUserManager> userManager, ActivityMonitor monitor, Lazy<AppApi> appServiceLazy) {
        // IUserManager and AppApi arrive as Lazy, so building the session does not create them;
        // they are resolved on first use.
        return new UserSessionImpl(userCenter, userManager, monitor, appServiceLazy);
    }
}
