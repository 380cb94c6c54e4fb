/*
 * Declares a per-fragment subcomponent that injects FollowListFragment. It installs
 * NoticeViewHolderModule and FollowListModule, so the follow list's view holders, API, repository
 * and view models share one fragment-scoped graph.
 */
package com.ss.android.ugc.live.notice.di;

import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.live.notice.ui.FollowListFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = {FollowListFragmentModule.FollowListFragmentSubcomponent.class})
public abstract class FollowListFragmentModule {

    @PerFragment
    @Subcomponent(modules = {
            NoticeViewHolderModule.class,
            FollowListModule.class
    })
    public interface FollowListFragmentSubcomponent extends AndroidInjector<FollowListFragment> {
        // The factory takes the fragment instance and builds the subcomponent that injects it.
        @Subcomponent.Factory
        public interface FollowListFragmentSubcomponentFactory extends AndroidInjector.Factory<FollowListFragment> {}

    }
}
