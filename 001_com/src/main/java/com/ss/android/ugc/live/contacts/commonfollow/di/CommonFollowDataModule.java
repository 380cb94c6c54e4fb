/*
 * Dagger module that builds the screen's data chain. A CommonFollowApi created by ServiceFactory
 * feeds a CommonFollowRepository, which, together with the user center, feeds
 * CommonFollowViewModel. Each binding is scoped per activity. The view model goes into the
 * ViewModel map under its class key, so the injected ViewModelProvider.Factory can look it up.
 */
package com.ss.android.ugc.live.contacts.commonfollow.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.multibinding.ViewModelKey;
import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.contacts.api.CommonFollowApi;
import com.ss.android.ugc.live.contacts.commonfollow.repository.CommonFollowRepository;
import com.ss.android.ugc.live.contacts.commonfollow.vm.CommonFollowViewModel;

import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;

@Module
public class CommonFollowDataModule {

    @Provides
    @PerActivity
    public CommonFollowApi provideCommonFollowApi(ServiceFactory factory) {
        // ServiceFactory turns the API interface into a network client.
        return factory.create(CommonFollowApi.class);
    }

    @Provides
    @PerActivity
    public CommonFollowRepository provideCommonFollowRepository(CommonFollowApi api, IUserCenter userCenter) {
        return new CommonFollowRepository(api, userCenter);
    }

    /**
     * The map key is the same class the activity passes to ViewModelProviders get().
     */
    @Provides
    @PerActivity
    @ViewModelKey(CommonFollowViewModel.class)
    @IntoMap
    public ViewModel provideCommonFollowViewModel(CommonFollowRepository repository, IUserCenter userCenter) {
        return new CommonFollowViewModel(repository, userCenter);
    }
}
