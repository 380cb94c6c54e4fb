/*
 * Declares the PerFragment Dagger subcomponent that injects FeedLiveFragment. The enclosing module
 * exposes it to a parent component, and the nested factory creates one graph for each injected
 * fragment.
 */
package com.ss.android.ugc.live.main.di;

import com.ss.android.ugc.core.viewmodel.di.ViewModelModule;
import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.live.feed.FeedLiveFragment;
import com.ss.android.ugc.live.feed.di.FeedCardHelper;
import com.ss.android.ugc.live.feed.di.FeedLiveModule;
import com.ss.android.ugc.live.feed.di.FeedViewHolderModule2;
import com.ss.android.ugc.live.feed.di.FeedViewModelModule;
import com.ss.android.ugc.live.feed.moc.TabTimeMocModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
        subcomponents = {FeedLiveFragmentModule.FeedLiveFragmentSubcomponent.class}
)
public abstract class FeedLiveFragmentModule {
    public FeedLiveFragmentModule() {
    }

    // Shares FeedViewModelModule and TabTimeMocModule with FeedFragment's graph and adds
    // FeedLiveModule, FeedCardHelper and the core ViewModelModule. If two of these modules provide
    // the same key outside a multibinding, the graph fails to compile.
    @Subcomponent(modules = {FeedViewModelModule.class, FeedViewHolderModule2.class, FeedLiveModule.class, FeedCardHelper.class, ViewModelModule.class, TabTimeMocModule.class}
    )
    @PerFragment
    public interface FeedLiveFragmentSubcomponent extends AndroidInjector<FeedLiveFragment> {
        // The factory takes the fragment instance and binds it into the graph it creates.
        @Subcomponent.Factory
        interface FeedLiveFragmentSubcomponentFactory extends AndroidInjector.Factory<FeedLiveFragment> {
        }
    }
}
