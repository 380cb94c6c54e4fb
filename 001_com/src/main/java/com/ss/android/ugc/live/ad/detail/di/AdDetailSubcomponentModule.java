/*
 * Attaches a fragment-scoped subcomponent to its parent so that an AdDetailFragment can be
 * injected through AndroidInjector, using bindings from the ad block, guide service, comment and
 * flash modules.
 */
package com.ss.android.ugc.live.ad.detail.di;

import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.live.ad.detail.AdDetailFragment;
import com.ss.android.ugc.live.detail.comment.factory.CommentModule;
import com.ss.android.ugc.live.detail.slide.GuideServiceModule;
import com.ss.android.ugc.live.flash.di.FlashModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * The subcomponents attribute makes this subcomponent available to whichever parent component
 * includes this module.
 */
@Module(subcomponents = AdDetailSubcomponentModule.AdDetailSubcomponent.class)
public abstract class AdDetailSubcomponentModule {

    @PerFragment
    @Subcomponent(modules = {
            AdDetailModule.AdBlockModule.class,
            GuideServiceModule.class,
            CommentModule.class,
            FlashModule.class
    })
    public interface AdDetailSubcomponent extends AndroidInjector<AdDetailFragment> {
        // The parent uses this factory to create one subcomponent per AdDetailFragment, passing in
        // that fragment.
        @Subcomponent.Factory
        interface AdDetailSubcomponentFactory extends AndroidInjector.Factory<AdDetailFragment> {
        }
    }
}
