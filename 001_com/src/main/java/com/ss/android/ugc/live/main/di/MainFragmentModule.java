/*
 * Declares the PerFragment Dagger subcomponent that injects MainFragment. It installs
 * FeedBackModule and ShotGuideModule so those bindings are available to this fragment.
 */
package com.ss.android.ugc.live.main.di;

import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.live.main.feedback.FeedBackModule;
import com.ss.android.ugc.live.main.fragment.MainFragment;
import com.ss.android.ugc.live.main.f.ShotGuideModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
        subcomponents = {MainFragmentModule.MainFragmentSubcomponent.class}
)
public abstract class MainFragmentModule {
    public MainFragmentModule() {
    }

    // Bindings from these two modules exist only inside this subcomponent, not in the parent
    // graph.
    @Subcomponent(
            modules = {FeedBackModule.class, ShotGuideModule.class}
    )
    @PerFragment
    public interface MainFragmentSubcomponent extends AndroidInjector<MainFragment> {
        @Subcomponent.Factory
        interface MainFragmentSubcomponentFactory extends AndroidInjector.Factory<MainFragment> {
        }
    }
}
