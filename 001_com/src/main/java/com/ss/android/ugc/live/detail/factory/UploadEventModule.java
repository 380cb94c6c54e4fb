/*
 * Wires a three-step chain for the activity: ServiceFactory creates the UploadEventApi, which
 * backs an UploadEventModel repository, which in turn backs an UploadEventViewModel contributed to
 * the ViewModel map under its class key. Every binding is activity-scoped, so one API, repository
 * and view model are shared per activity.
 */
package com.ss.android.ugc.live.detail.factory;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.core.di.multibinding.ViewModelKey;
import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.detail.api.UploadEventApi;
import com.ss.android.ugc.live.detail.vm.UploadEventViewModel;
import com.ss.android.ugc.live.detail.vm.model.UploadEventModel;

import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;

@Module
public class UploadEventModule {
    @Provides
    @PerActivity
    public UploadEventModel provideUploadEventRepository(UploadEventApi api) {
        return new UploadEventModel(api);
    }
    
    @Provides
    @ViewModelKey(UploadEventViewModel.class)
    @IntoMap
    @PerActivity
    public ViewModel provideUploadEventViewModel(UploadEventModel model) {
        return new UploadEventViewModel(model);
    }
    
    @Provides
    @PerActivity
    public UploadEventApi provideUploadEventApi(ServiceFactory factory) {
        // Builds the implementation from the interface class alone; no other configuration is
        // passed.
        return factory.create(UploadEventApi.class);
    }
}
