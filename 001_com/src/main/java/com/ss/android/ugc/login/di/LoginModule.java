/*
 * Dagger module that describes how the login feature's objects are built, every binding under the
 * Login scope. The bindings form one chain: ServiceFactory yields LoginApi; LoginApi, IUserCenter
 * and Gson feed LoginRepository; that repository and IUserSession feed LoginViewModel. Separately,
 * a new ThirdPlatformProvider feeds AuthManagerImpl.
 */
package com.ss.android.ugc.login.di;

import android.arch.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.ss.android.ugc.core.depend.host.IUserSession;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.multibinding.ViewModelKey;
import com.ss.android.ugc.core.di.scope.Login;
import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.login.LoginViewModel;
import com.ss.android.ugc.login.api.LoginApi;
import com.ss.android.ugc.login.auth.AuthManager;
import com.ss.android.ugc.login.auth.AuthManagerImpl;
import com.ss.android.ugc.login.repository.LoginRepository;
import com.ss.android.ugc.login.thirdplatform.ThirdPlatformProvider;

import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;

@Module
public class LoginModule {
    @Login
    @Provides
    ThirdPlatformProvider provideThirdPlatformSdk() {
        return new ThirdPlatformProvider();
    }

    @Login
    @Provides
    AuthManager provideAuthManager(ThirdPlatformProvider thirdPlatformSdk) {
        return new AuthManagerImpl(thirdPlatformSdk);
    }

    @Login
    @Provides
    public LoginApi provideLoginApi(ServiceFactory retrofit) {
        return retrofit.create(LoginApi.class);
    }

    @Login
    @Provides
    @IntoMap
    @ViewModelKey(LoginViewModel.class)
    public ViewModel provideLoginViewModel(LoginRepository repository, IUserSession userSession) {
        return new LoginViewModel(repository, userSession);
    }

    @Login
    @Provides
    LoginRepository provideLoginRepository(LoginApi loginApi, IUserCenter userCenter, Gson gson) {
        return new LoginRepository(loginApi, userCenter, gson);
    }

}
