/*
 * Supplies PoiItemLikeViewModel as a plain ViewModel. It collects five dependencies from their
 * providers and forwards them, in a fixed order, to PoiFragmentModule.provideLikeViewModel. Each
 * get() queries every provider again and calls the module anew, so any single-instance behaviour
 * comes from the scope around the binding, not from this class. The static methods allow building
 * either the factory or the view model directly.
 */
package com.ss.android.ugc.live.detail.poi.di;

import android.arch.lifecycle.ViewModel;
import android.content.Context;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.account.AccountVerifier;
import com.ss.android.ugc.live.detail.poi.videomodel.PoiDetailDataCenter;
import com.ss.android.ugc.live.detail.vm.model.MediaDetailActionModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PoiItemLikeViewModelFactory implements Factory<ViewModel> {
    private final PoiFragmentModule module;

    private final Provider<Context> contextProvider;

    /**
     * Supplies the MediaDetailActionModel, which the module receives as its itemModel argument.
     */
    private final Provider<MediaDetailActionModel> modelProvider;

    private final Provider<IUserCenter> userCenterProvider;

    /**
     * Supplies the AccountVerifier, which the module receives as its service argument.
     */
    private final Provider<AccountVerifier> serviceProvider;

    /**
     * Supplies the PoiDetailDataCenter, which the module receives as poiItemModel.
     */
    private final Provider<PoiDetailDataCenter> itemModelProvider;

    public PoiItemLikeViewModelFactory(PoiFragmentModule module,
                                       Provider<Context> contextProvider, Provider<MediaDetailActionModel> modelProvider,
                                       Provider<IUserCenter> userCenterProvider, Provider<AccountVerifier> serviceProvider,
                                       Provider<PoiDetailDataCenter> itemModelProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.modelProvider = modelProvider;
        this.userCenterProvider = userCenterProvider;
        this.serviceProvider = serviceProvider;
        this.itemModelProvider = itemModelProvider;
    }

    @Override
    public ViewModel get() {
        // Provider order must line up with the module signature: context, action model, user
        // center, verifier, data center. All five types differ, so any misordering here would fail
        // to compile rather than pass the wrong object.
        return provideLikeViewModel(module, contextProvider.get(), modelProvider.get(), userCenterProvider.get(),
                serviceProvider.get(), itemModelProvider.get());
    }

    public static PoiItemLikeViewModelFactory create(PoiFragmentModule module,
                                                     Provider<Context> contextProvider, Provider<MediaDetailActionModel> modelProvider,
                                                     Provider<IUserCenter> userCenterProvider, Provider<AccountVerifier> serviceProvider,
                                                     Provider<PoiDetailDataCenter> itemModelProvider) {
        return new PoiItemLikeViewModelFactory(module, contextProvider, modelProvider, userCenterProvider,
                serviceProvider, itemModelProvider);
    }

    public static ViewModel provideLikeViewModel(PoiFragmentModule instance, Context context,
                                                 MediaDetailActionModel itemModel, IUserCenter userCenter, AccountVerifier service,
                                                 PoiDetailDataCenter poiItemModel) {
        // A null from the module becomes a NullPointerException with this message.
        return Preconditions.checkNotNull(instance.provideLikeViewModel(context, itemModel,
                userCenter, service, poiItemModel), "Cannot return null from a non-@Nullable @Provides method");
    }

}
