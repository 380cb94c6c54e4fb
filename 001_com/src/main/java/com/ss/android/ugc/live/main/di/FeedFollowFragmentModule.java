/*
 * Declares the Dagger subcomponent that injects FeedFollowFragment. Its graph combines the feed,
 * feed view-holder, upload, follow view-holder, follow-recommend and tab-time modules, and each
 * instance is scoped PerFragment. The enclosing module exposes the subcomponent to a parent
 * component, and the nested factory is what dagger.android calls to create one graph for each
 * fragment being injected.
 */
package com.ss.android.ugc.live.main.di;

import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.live.feed.FeedFollowFragment;
import com.ss.android.ugc.live.feed.di.FeedModule;
import com.ss.android.ugc.live.feed.di.FeedViewHolderModule;
import com.ss.android.ugc.live.feed.moc.TabTimeMocModule;
import com.ss.android.ugc.live.di.viewholder.FollowViewHolderModule;
import com.ss.android.ugc.live.follow.publish.UploadModule;
import com.ss.android.ugc.live.follow.recommend.FollowRecommendModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = {FeedFollowFragmentModule.FeedFollowFragmentSubcomponent.class})

public abstract class FeedFollowFragmentModule {
    public FeedFollowFragmentModule() {
    }

    // These modules are installed only in this subcomponent, so their bindings reach
    // FeedFollowFragment but not sibling fragment graphs that list other modules.
    @Subcomponent(
            modules = {FeedModule.class, FeedViewHolderModule.class, UploadModule.class, FollowViewHolderModule.class, FollowRecommendModule.class, TabTimeMocModule.class}
    )
    @PerFragment
    public interface FeedFollowFragmentSubcomponent extends AndroidInjector<FeedFollowFragment> {
        // The factory receives the fragment instance and binds it into the new graph before
        // injection.
        @Subcomponent.Factory
        interface FeedFollowFragmentSubcomponentFactory extends AndroidInjector.Factory<FeedFollowFragment> {
        }
    }
}
