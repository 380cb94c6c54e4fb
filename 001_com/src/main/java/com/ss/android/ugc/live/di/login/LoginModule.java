/*
 * Provides the login-related services to the Dagger graph: a login live monitor, a cancel-logout
 * service, a login risk manager, a privacy check and the main login service. All five provides
 * methods carry @PerApplication, so a component of that scope reuses one instance of each. Only
 * the login service needs inputs: the context, user center, anti-spam and mobile OAuth objects
 * that the graph supplies.
 */
package com.ss.android.ugc.live.di.login;

import android.content.Context;

import com.ss.android.ugc.core.depend.ICancelLogout;
import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.ILoginLiveMonitor;
import com.ss.android.ugc.core.depend.ILoginRiskManager;
import com.ss.android.ugc.core.depend.IPrivacyCheck;
import com.ss.android.ugc.core.depend.antispam.IAntiSpam;
import com.ss.android.ugc.core.depend.login.IMobileOAuth;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.scope.PerApplication;
import com.ss.android.ugc.login.CancelLogoutSubjects;
import com.ss.android.ugc.login.PrivacyCheckImpl;
import com.ss.android.ugc.login.LoginServiceImpl;
import com.ss.android.ugc.login.auth.NoOpLoginLiveMonitor;
import com.ss.android.ugc.login.risk.LoginRiskManagerImpl;

import dagger.Module;
import dagger.Provides;

@Module
public class LoginModule {

    @PerApplication
    @Provides
    ILoginLiveMonitor provideLoginLiveMonitor() {
        return new NoOpLoginLiveMonitor();
    }

    @PerApplication
    @Provides
    public ICancelLogout provideICancelLogoutService() {
        return new CancelLogoutSubjects();
    }

    @Provides
    @PerApplication
    public ILoginRiskManager provideLoginRiskManager() {
        return new LoginRiskManagerImpl();
    }

    @Provides
    @PerApplication
    public IPrivacyCheck providePrivacyCheckViewModel() {
        return new PrivacyCheckImpl();
    }

    @PerApplication
    @Provides
    public ILogin providerLogin(Context context,
                         IUserCenter iUserCenter,
                         IAntiSpam antiSpam,
                         IMobileOAuth iMobileOAuth) {
        // The four arguments go to the constructor in this order, and Dagger resolves each one
        // from the graph before this method runs.
        return new LoginServiceImpl(context, iUserCenter, antiSpam, iMobileOAuth);
    }

}
