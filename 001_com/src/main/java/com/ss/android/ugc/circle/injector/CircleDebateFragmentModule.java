/*
 * Registers a per-fragment subcomponent that injects CircleDebateListFragment from the debate data
 * and debate modules, so any parent graph including this module can build one for each fragment.
 */
package com.ss.android.ugc.circle.injector;

import com.ss.android.ugc.circle.debate.hotlist.di.CircleDebateDataModule;
import com.ss.android.ugc.circle.debate.hotlist.di.CircleDebateModule;
import com.ss.android.ugc.circle.debate.hotlist.ui.CircleDebateListFragment;
import com.ss.android.ugc.core.di.scope.PerFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = CircleDebateFragmentModule.CircleDebateFragmentSubcomponent.class)
public abstract class CircleDebateFragmentModule {
    @PerFragment
    @Subcomponent(modules = {CircleDebateDataModule.class, CircleDebateModule.class})
    public interface CircleDebateFragmentSubcomponent extends AndroidInjector<CircleDebateListFragment> {

        // The factory takes the fragment instance and returns a subcomponent bound to it.
        @Subcomponent.Factory
        public interface CircleDebateFragmentSubcomponentFactory extends AndroidInjector.Factory<CircleDebateListFragment>{}
    }
}
