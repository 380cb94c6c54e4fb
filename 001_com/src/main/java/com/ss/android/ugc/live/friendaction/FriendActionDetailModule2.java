/*
 * Registers a fragment-scoped Dagger subcomponent that injects FriendActionDetailFragment using
 * FriendActionProvidesModule, the module the _Factory classes here call into.
 */
package com.ss.android.ugc.live.friendaction;

import com.ss.android.ugc.core.di.scope.PerFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = FriendActionDetailModule2.FriendActionDetailSubcomponent.class)
public abstract class FriendActionDetailModule2 {

    @PerFragment
    @Subcomponent(modules = FriendActionDetailModule.FriendActionProvidesModule.class)
    public interface FriendActionDetailSubcomponent extends AndroidInjector<FriendActionDetailFragment> {
        /**
         * Creates the subcomponent for one fragment instance, as AndroidInjector.Factory requires.
         */
        @Subcomponent.Factory
        interface FriendActionDetailSubcomponentFactory extends AndroidInjector.Factory<FriendActionDetailFragment> {
        }
    }
}
