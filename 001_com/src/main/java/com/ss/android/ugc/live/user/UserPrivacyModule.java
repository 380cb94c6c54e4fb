/*
 * Declares the privacy bindings: the API comes from ServiceFactory, the repository wraps a
 * deferred handle to that API, and the service combines the repository with the user center. Each
 * method constructs a new object per call, so a single shared instance relies on the
 * @PerApplication scope.
 */
package com.ss.android.ugc.live.user;

import com.ss.android.ugc.core.depend.privacy.IPrivacyService;
import com.ss.android.ugc.core.depend.privacy.IUserPrivacyRepository;
import com.ss.android.ugc.core.depend.privacy.UserPrivacyApi;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.scope.PerApplication;
import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.user.privacy.PrivacyServiceImpl;
import com.ss.android.ugc.user.privacy.UserPrivacyRepositoryImpl;

import dagger.Lazy;
import dagger.Module;
import dagger.Provides;

@Module
public class UserPrivacyModule {

    @PerApplication
    @Provides
    public IUserPrivacyRepository provideIUserPrivacyRepository(Lazy<UserPrivacyApi> userPrivacyApiLazy) {
        return new UserPrivacyRepositoryImpl(userPrivacyApiLazy);
    }

    @PerApplication
    @Provides
    public UserPrivacyApi provideUserPrivacyApi(ServiceFactory serviceFactory) {
        return serviceFactory.create(UserPrivacyApi.class);

    }

    @PerApplication
    @Provides
    public IPrivacyService providePrivacyService(IUserCenter userCenter, IUserPrivacyRepository repository){
        return new PrivacyServiceImpl(userCenter, repository);
    }
}
