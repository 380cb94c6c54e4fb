/*
 * Dagger factory that assembles the IUserSession. get() resolves IUserCenter and ActivityMonitor
 * at once, wraps the IUserManager and AppApi providers in memoizing Lazy handles, and passes all
 * four to SessionModule.provideUserSession. The static create and provideUserSession methods let
 * callers build the factory, or call the module directly, without an existing instance.
 */
package com.ss.android.ugc.live.session;

import com.ss.android.ugc.core.depend.host.IUserSession;
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.depend.user.IUserManager;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserSessionFactory implements Factory<IUserSession> {
    private final SessionModule module;

    private final Provider<IUserCenter> userCenterProvider;

    private final Provider<IUserManager> userManagerProvider;

    private final Provider<ActivityMonitor> activityMonitorProvider;

    private final Provider<AppApi> appApiProvider;

    public UserSessionFactory(SessionModule module, Provider<IUserCenter> userCenterProvider, Provider<IUserManager> userManagerProvider, Provider<ActivityMonitor> activityMonitorProvider, Provider<AppApi> appApiProvider) {
        this.module = module;
        this.userCenterProvider = userCenterProvider;
        this.userManagerProvider = userManagerProvider;
        this.activityMonitorProvider = activityMonitorProvider;
        this.appApiProvider = appApiProvider;
    }

    @Override
    public IUserSession get() {
        // DoubleCheck.lazy makes each Lazy call its provider at most once and reuse the result, so
        // repeated appApi.get() calls in UserSessionImpl return the same AppApi.
        return provideUserSession(module, userCenterProvider.get(), DoubleCheck.lazy(userManagerProvider), activityMonitorProvider.get(), DoubleCheck.lazy(appApiProvider));
    }

    public static UserSessionFactory create(SessionModule module, Provider<IUserCenter> userCenterProvider, Provider<IUserManager> userManagerProvider, Provider<ActivityMonitor> activityMonitorProvider, Provider<AppApi> appServiceLazyProvider) {
        return new UserSessionFactory(module, userCenterProvider, userManagerProvider, activityMonitorProvider, appServiceLazyProvider);
    }

    public static IUserSession provideUserSession(SessionModule instance, IUserCenter userCenter, Lazy<IUserManager> userManager, ActivityMonitor monitor, Lazy<AppApi> appServiceLazy) {
        // Throws NullPointerException with this message if the module returns null.
        return Preconditions.checkNotNull(instance.provideUserSession(userCenter, userManager, monitor, appServiceLazy), "Cannot return null from a non-@Nullable @Provides method");
    }
}
