/*
 * Adds a ChatEntryViewModel, built around the IM dependency, to the class-keyed ViewModel map of
 * any graph that installs this module.
 */
package com.ss.android.ugc.live.notice.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.core.depend.im.IM;
import com.ss.android.ugc.core.di.multibinding.ViewModelKey;
import com.ss.android.ugc.live.main.tab.viewmodel.ChatEntryViewModel;

import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;

@Module
public class IMViewModelModule {
    /**
     * Static and unscoped, so each request for this entry creates a new view model.
     */
    @ViewModelKey(ChatEntryViewModel.class)
    @Provides
    @IntoMap
    public static ViewModel provideIMViewModel(IM im) {
        return new ChatEntryViewModel(im);
    }
}
