/*
 * Declares the fragment-scoped subcomponent that injects AtFriendFlameFragment. It installs
 * AtFriendAdapterModule so each fragment gets its own adapter. The nested factory interface lets
 * the parent graph create one subcomponent per fragment instance.
 */
package com.ss.android.ugc.live.at.di;

import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.live.at.AtFriendFlameFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = AtFriendFlameFragmentModule.AtFriendFlameFragmentSubcomponent.class)
public abstract class AtFriendFlameFragmentModule {

    @PerFragment
    @Subcomponent(modules = AtFriendAdapterModule.class)
    public interface AtFriendFlameFragmentSubcomponent extends AndroidInjector<AtFriendFlameFragment> {
        @Subcomponent.Factory
        interface AtFriendFlameFragmentSubcomponentFactory extends AndroidInjector.Factory<AtFriendFlameFragment> {}
    }
}
