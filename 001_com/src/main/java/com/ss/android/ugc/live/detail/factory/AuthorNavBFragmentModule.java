/*
 * Registers a per-fragment Dagger subcomponent that injects AuthorNavFragment.AuthorPageFragment
 * instances, separately from the outer AuthorNavFragment injector.
 */
package com.ss.android.ugc.live.detail.factory;

import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.live.detail.nav.AuthorNavFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(subcomponents = AuthorNavBFragmentModule.AuthorNavBFragmentSubcomponent.class)
public abstract class AuthorNavBFragmentModule {

    @PerFragment
    @Subcomponent
    public interface AuthorNavBFragmentSubcomponent extends AndroidInjector<AuthorNavFragment.AuthorPageFragment> {
        /**
         * Dagger calls this factory to build one subcomponent for each page fragment that gets
         * injected.
         */
        @Subcomponent.Factory
        interface AuthorNavBFragmentSubcomponentFactory extends AndroidInjector.Factory<AuthorNavFragment.AuthorPageFragment> {}
    }

}
