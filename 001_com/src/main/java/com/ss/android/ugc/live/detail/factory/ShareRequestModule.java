/*
 * Contributes a ShareRequestViewModel, built from the injected MediaDetailActionModel, into the
 * ViewModel multibinding map under its own class key, with one instance kept per activity scope
 * and exposed only as the base ViewModel type.
 */
package com.ss.android.ugc.live.detail.factory;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.core.di.multibinding.ViewModelKey;
import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.live.detail.vm.ShareRequestViewModel;
import com.ss.android.ugc.live.detail.vm.model.MediaDetailActionModel;

import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;

@Module
public class ShareRequestModule {
    @Provides
    @ViewModelKey(ShareRequestViewModel.class)
    @IntoMap
    @PerActivity
    public ViewModel provideShareRequestViewModel(MediaDetailActionModel model) {
        return new ShareRequestViewModel(model);
    }
}
