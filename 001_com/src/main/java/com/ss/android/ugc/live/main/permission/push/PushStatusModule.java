/*
 * Wires push-status reporting per activity. The repository wraps the shared AppSettingRepository.
 * The view model receives that repository plus a DeviceIdMonitor and is placed in the ViewModel
 * map under PushStatusViewModel's key.
 */
package com.ss.android.ugc.live.main.permission.push;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.core.depend.device.DeviceIdMonitor;
import com.ss.android.ugc.core.di.multibinding.ViewModelKey;
import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.live.main.permission.appsetting.AppSettingRepository;

import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;

@Module
public class PushStatusModule {

    @PerActivity
    @Provides
    PushStatusRepository providePushStatusRepository(AppSettingRepository repository) {
        // Activity-scoped, yet every instance wraps the application-scoped AppSettingRepository,
        // so all activities share its settings object and retry budget.
        return new PushStatusRepositoryImpl(repository);
    }

    @PerActivity
    @Provides
    @ViewModelKey(PushStatusViewModel.class)
    @IntoMap
    public ViewModel providePushStatusViewModel(
            PushStatusRepository repository,
            DeviceIdMonitor deviceIdMonitor) {
        return new PushStatusViewModel(repository, deviceIdMonitor);
    }
}
