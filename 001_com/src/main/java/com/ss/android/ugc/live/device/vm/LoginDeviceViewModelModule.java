/*
 * Dagger module that wires the view-model side. The ServiceFactory creates the LoginDeviceApi
 * service, DeviceRepositoryImpl wraps that API, and LoginDeviceViewModel takes the repository. The
 * view model goes into the ViewModel map under its class key, and all three bindings are scoped
 * @PerActivity.
 */
package com.ss.android.ugc.live.device.vm;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.core.di.multibinding.ViewModelKey;
import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.device.model.api.LoginDeviceApi;
import com.ss.android.ugc.live.device.model.repository.DeviceRepository;
import com.ss.android.ugc.live.device.model.repository.DeviceRepositoryImpl;

import dagger.Provides;
import dagger.multibindings.IntoMap;

@dagger.Module
public class LoginDeviceViewModelModule {
    @PerActivity
    @Provides
    public static DeviceRepository provideDeviceInfoRepository(LoginDeviceApi api) {
        return new DeviceRepositoryImpl(api);
    }

    @ViewModelKey(LoginDeviceViewModel.class)
    @PerActivity
    @Provides
    @IntoMap
    public static ViewModel provideLoginDeviceViewModel(DeviceRepository repository) {
        return new LoginDeviceViewModel(repository);
    }

    @PerActivity
    @Provides
    public static LoginDeviceApi provideLoginDeviceApi(ServiceFactory factory) {
        // The ServiceFactory builds the service instance from the interface class.
        return factory.create(LoginDeviceApi.class);
    }
}
