/*
 * Dagger module wiring the red dot feature: the api is built from a ServiceFactory, the repository
 * wraps a lazy api, and the ViewModel takes the application and repository. All three bindings
 * carry the PerActivity scope.
 */
package com.ss.android.ugc.live.profile.reddot.di;

import android.app.Application;
import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.core.di.multibinding.ViewModelKey;
import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.profile.reddot.api.MainWindowRedDotApi;
import com.ss.android.ugc.live.profile.reddot.repository.MainWindowRedDotRepository;
import com.ss.android.ugc.live.profile.reddot.repository.MainWindowRedDotRepositoryImpl;
import com.ss.android.ugc.live.profile.reddot.vm.MainWindowRedDotViewModel;

import dagger.Lazy;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;

@Module
public class RedDotModule {

    @Provides
    @PerActivity
    public MainWindowRedDotApi provideMainWindowRedDotApi(ServiceFactory api) {
        // The api interface is built by the injected ServiceFactory from the interface class.
        return api.create(MainWindowRedDotApi.class);
    }

    @Provides
    @PerActivity
    public MainWindowRedDotRepository provideMainWindowRedDotRepository(Lazy<MainWindowRedDotApi> api) {
        return new MainWindowRedDotRepositoryImpl(api);
    }

    /**
     * IntoMap together with ViewModelKey adds this ViewModel to a map keyed by
     * MainWindowRedDotViewModel.class instead of binding ViewModel directly.
     */
    @Provides
    @IntoMap
    @PerActivity
    @ViewModelKey(MainWindowRedDotViewModel.class)
    public ViewModel provideMainWindowRedDotViewModel(Application application, MainWindowRedDotRepository repository) {
        return new MainWindowRedDotViewModel(application, repository);
    }
}
