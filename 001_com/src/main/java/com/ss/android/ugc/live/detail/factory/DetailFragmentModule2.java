/*
 * Registers a fragment-scoped subcomponent that injects DrawDetailFragment using the
 * DetailBannerModuleHolder module; its nested factory is what dagger.android uses to create a
 * subcomponent for each fragment being injected.
 */
package com.ss.android.ugc.live.detail.factory;

import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.live.detail.ui.DrawDetailFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = { DetailFragmentModule2.DetailFragmentSubcomponent.class })
public abstract class DetailFragmentModule2 {

    @PerFragment
    @Subcomponent(modules = { DetailBannerModuleHolder.class })
    public interface DetailFragmentSubcomponent extends AndroidInjector<DrawDetailFragment> {

        @Subcomponent.Factory
        interface DetailFragmentSubcomponentFactory extends AndroidInjector.Factory<DrawDetailFragment> {
        }
    }
}
