/*
 * Registers a subcomponent that dagger.android uses to inject ChatRestrictionActivity, installing
 * ChatRestrictionViewModelModule for its bindings.
 */
package com.ss.android.ugc.live.injection.activity;

import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.live.manager.privacy.chat.ChatRestrictionActivity;
import com.ss.android.ugc.live.manager.privacy.chat.ChatRestrictionViewModelModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = {ChatRestrictionModule.ChatRestrictionSubcomponent.class})
public abstract class ChatRestrictionModule {
    public ChatRestrictionModule() {
    }

    // PerActivity ties any binding marked with that scope to a single subcomponent, so one
    // ChatRestrictionActivity injection shares it while another activity gets its own.
    @PerActivity
    @Subcomponent(modules = {ChatRestrictionViewModelModule.class})
    public interface ChatRestrictionSubcomponent extends AndroidInjector<ChatRestrictionActivity> {
        @Subcomponent.Factory
        interface Builder extends AndroidInjector.Factory<ChatRestrictionActivity> {
        }
    }
}
