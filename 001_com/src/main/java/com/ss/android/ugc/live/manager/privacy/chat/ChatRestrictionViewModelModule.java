/*
 * Contributes ChatRestrictionViewModel to the multibound ViewModel map under its class key, so
 * code reading that map can look it up by class.
 */
package com.ss.android.ugc.live.manager.privacy.chat;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.multibinding.ViewModelKey;
import com.ss.android.ugc.live.manager.privacy.PrivacyManager;

import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;

@Module public class ChatRestrictionViewModelModule {
    @ViewModelKey(ChatRestrictionViewModel.class)
    @Provides @IntoMap public ViewModel provideChatRestrictionViewModel(
            PrivacyManager allowSettingRepository,
            IUserCenter userCenter) {
        // Builds a new instance on every call, since the method has no scope annotation.
        return new ChatRestrictionViewModel(allowSettingRepository, userCenter);
    }
}
