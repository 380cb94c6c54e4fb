/*
 * Declares the fragment-scoped subcomponent that injects AtFriendFollowFragment. It installs
 * AtFriendAdapterModule so the fragment gets its own AtFriendAdapter. The nested factory interface
 * lets the parent graph create the subcomponent for each fragment.
 */
package com.ss.android.ugc.live.at.di;

import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.live.at.AtFriendFollowFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = AtFriendFollowFragmentModule.AtFriendFollowFragmentSubcomponent.class)
public abstract class AtFriendFollowFragmentModule {

    @PerFragment
    @Subcomponent(modules = AtFriendAdapterModule.class)
    public interface AtFriendFollowFragmentSubcomponent extends AndroidInjector<AtFriendFollowFragment> {
        @Subcomponent.Factory
        interface AtFriendFollowFragmentSubcomponentFactory extends AndroidInjector.Factory<AtFriendFollowFragment> {}
    }
}
