/*
 * Contributes a new SplashViewModel to the activity-scoped ViewModel map under the SplashViewModel
 * class key, so the entry can be looked up by that class.
 */
package com.ss.android.ugc.live.splash;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.core.di.multibinding.ViewModelKey;
import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.live.main.tab.viewmodel.SplashViewModel;

import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;

@Module
public class SplashViewModelModule {
    @ViewModelKey(SplashViewModel.class)
    @PerActivity
    @Provides
    @IntoMap
    public ViewModel provideSplashViewModel() {
        return new SplashViewModel();
    }
}
