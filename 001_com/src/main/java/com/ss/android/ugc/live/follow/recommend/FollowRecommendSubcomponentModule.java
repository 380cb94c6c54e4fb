/*
 * Registers a @PerFragment subcomponent that injects RecommendUserFragment using the bindings of
 * RecommendUserModule.RecommendUserProvider. Including this module in a parent component makes the
 * subcomponent available as its child.
 */
package com.ss.android.ugc.live.follow.recommend;

import com.ss.android.ugc.core.di.scope.PerFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = FollowRecommendSubcomponentModule.FollowRecommendSubcomponent.class)
public abstract class FollowRecommendSubcomponentModule {
    @PerFragment
    @Subcomponent(modules = {RecommendUserModule.RecommendUserProvider.class})
    public interface FollowRecommendSubcomponent extends AndroidInjector<RecommendUserFragment> {
        @Subcomponent.Factory
        interface FollowRecommendSubcomponentFactory extends AndroidInjector.Factory<RecommendUserFragment> {
        }
    }
}
