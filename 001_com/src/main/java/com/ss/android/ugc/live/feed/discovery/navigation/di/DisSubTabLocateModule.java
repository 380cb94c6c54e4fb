/*
 * Adds a DisSubTabLocateViewModel to the ViewModel multibinding map under its class key, so a
 * map-backed factory can find it by class.
 */
package com.ss.android.ugc.live.feed.discovery.navigation.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.core.di.multibinding.ViewModelKey;
import com.ss.android.ugc.live.feed.discovery.tabviewmodel.DisSubTabLocateViewModel;

import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;

@Module
public class DisSubTabLocateModule {

    /**
     * Unscoped: every lookup creates a fresh view model.
     */
    @Provides
    @IntoMap
    @ViewModelKey(DisSubTabLocateViewModel.class)
    public ViewModel provideDisSubLocalViewModel() {
        return new DisSubTabLocateViewModel();
    }
}
