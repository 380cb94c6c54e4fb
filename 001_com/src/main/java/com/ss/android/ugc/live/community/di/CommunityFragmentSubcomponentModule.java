/*
 * Registers a fragment-scoped subcomponent that injects CircleFeedFragment with CommunityModule's
 * bindings. AndroidInjector uses the nested factory to create the subcomponent, so @PerFragment
 * objects such as the feed adapter are shared only inside it.
 */
package com.ss.android.ugc.live.community.di;

import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.live.community.fragments.CircleFeedFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = CommunityFragmentSubcomponentModule.CommunityFragmentSubcomponent.class)
public abstract class CommunityFragmentSubcomponentModule {
    @Subcomponent(modules = CommunityModule.class)
    @PerFragment
    public interface CommunityFragmentSubcomponent extends AndroidInjector<CircleFeedFragment> {

        @Subcomponent.Factory
        interface CommunityFragmentSubcomponentFactory extends AndroidInjector.Factory<CircleFeedFragment> {}
    }
}
