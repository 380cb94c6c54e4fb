/*
 * Registers a per-fragment Dagger subcomponent that injects AuthorNavFragment itself; its nested
 * AuthorPageFragment has its own subcomponent.
 */
package com.ss.android.ugc.live.detail.factory;

import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.live.detail.nav.AuthorNavFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(subcomponents = AuthorNavFragmentModule.AuthorNavFragmentSubcomponent.class)
public abstract class AuthorNavFragmentModule {

    @PerFragment
    @Subcomponent
    public interface AuthorNavFragmentSubcomponent extends AndroidInjector<AuthorNavFragment> {
        /**
         * Dagger uses this factory to create a fresh injector subcomponent for each
         * AuthorNavFragment.
         */
        @Subcomponent.Factory
        interface AuthorNavFragmentSubcomponentFactory extends AndroidInjector.Factory<AuthorNavFragment> {}
    }

}
