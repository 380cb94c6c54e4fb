/*
 * Wires FeedFragment into Dagger through a PerFragment subcomponent. Its graph adds view-model,
 * view-holder, feed API and tab-time bindings on top of what the parent component supplies.
 */
package com.ss.android.ugc.live.main.di;

import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.live.feed.FeedFragment;
import com.ss.android.ugc.live.feed.api.FeedApiModule;
import com.ss.android.ugc.live.feed.di.FeedViewHolderModule4;
import com.ss.android.ugc.live.feed.di.FeedViewModelModule;
import com.ss.android.ugc.live.feed.moc.TabTimeMocModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
        subcomponents = {FeedFragmentModule.FeedFragmentSubcomponent.class}
)
public abstract class FeedFragmentModule {
    public FeedFragmentModule() {
    }

    // This graph uses FeedViewHolderModule4, while the follow and live feed subcomponents list
    // FeedViewHolderModule and FeedViewHolderModule2. Swapping the module changes which holder
    // bindings this fragment receives.
    @Subcomponent(modules = {FeedViewModelModule.class, FeedViewHolderModule4.class, FeedApiModule.class, TabTimeMocModule.class}
    )
    @PerFragment
    public interface FeedFragmentSubcomponent extends AndroidInjector<FeedFragment> {
        // dagger.android calls this to build one subcomponent per injected fragment.
        @Subcomponent.Factory
        interface FeedFragmentSubcomponentFactory extends AndroidInjector.Factory<FeedFragment> {
        }
    }
}
