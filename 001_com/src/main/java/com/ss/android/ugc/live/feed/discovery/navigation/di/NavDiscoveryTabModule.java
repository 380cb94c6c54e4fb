/*
 * Adds NavDiscoveryTabViewModel, built from the TabRepository, to the ViewModel multibinding map
 * under its class key.
 */
package com.ss.android.ugc.live.feed.discovery.navigation.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.core.di.multibinding.ViewModelKey;
import com.ss.android.ugc.live.feed.discovery.navigation.viewmodel.NavDiscoveryTabViewModel;
import com.ss.android.ugc.live.main.tab.data.TabRepository;

import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;

@Module
public class NavDiscoveryTabModule {
    /**
     * Static and unscoped: no module instance is needed, and each lookup makes a new view model.
     */
    @Provides
    @IntoMap
    @ViewModelKey(NavDiscoveryTabViewModel.class)
    public static ViewModel provideNavDiscoveryTabViewModel(TabRepository tabRepository) {
        return new NavDiscoveryTabViewModel(tabRepository);
    }
}
