/*
 * Provides a ChatRestrictionViewModel as a ViewModel by calling ChatRestrictionViewModelModule's
 * provide method with values from two providers. get asks both providers on each call, and the
 * static helper does the work so it can also be used with ready values.
 */
package com.ss.android.ugc.live.manager.privacy.chat;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.live.manager.privacy.PrivacyManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class  ChatRestrictionViewModel_Factory  implements Factory<ViewModel>{
    private final ChatRestrictionViewModelModule module;
    private final Provider<PrivacyManager> allowSettingRepositoryProvider;
    private final Provider<IUserCenter> userCenterProvider;

    public static ChatRestrictionViewModel_Factory create(
            ChatRestrictionViewModelModule module, Provider<PrivacyManager> allowSettingRepositoryProvider, Provider<IUserCenter> userCenterProvider) {
        return new ChatRestrictionViewModel_Factory( module,  allowSettingRepositoryProvider,  userCenterProvider);
    }

    public static ViewModel provideChatRestrictionViewModel(
            ChatRestrictionViewModelModule instance, PrivacyManager allowSettingRepository, IUserCenter userCenter) {
        // A null result from the module fails here with a NullPointerException carrying the quoted
        // message, instead of reaching the map.
        return Preconditions.checkNotNull(instance.provideChatRestrictionViewModel(allowSettingRepository, userCenter), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ViewModel get() {
        // Each get builds a new view model from fresh provider values.
        return provideChatRestrictionViewModel(module, allowSettingRepositoryProvider.get(), userCenterProvider.get());
    }

    public ChatRestrictionViewModel_Factory(ChatRestrictionViewModelModule module,  Provider<PrivacyManager> allowSettingRepositoryProvider,  Provider<IUserCenter> userCenterProvider) {
        this.module = module;
        this.allowSettingRepositoryProvider = allowSettingRepositoryProvider;
        this.userCenterProvider = userCenterProvider;
    }

}
