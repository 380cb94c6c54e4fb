/*
 * Registers a per-activity Dagger subcomponent that injects LandingPageAdDetailActivity from
 * DetailBlocksModule and DetailConfigModule.
 */
package com.ss.android.ugc.live.injection.activity;

import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.live.ad.detail.di.DetailBlocksModule;
import com.ss.android.ugc.live.ad.detail.ui.landing.LandingPageAdDetailActivity;
import com.ss.android.ugc.live.detail.factory.DetailConfigModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = {LandingPageAdDetailModule.LandingPageAdDetailSubcomponent.class})
public abstract class LandingPageAdDetailModule {
    // DetailConfigModule is also listed by MinorDetailModule's subcomponent. Because sibling
    // subcomponents have separate graphs, the two modules here must not provide the same binding
    // key twice, but they may overlap with siblings.
    @PerActivity
    @Subcomponent(modules = { DetailBlocksModule.class , DetailConfigModule.class})
    public interface LandingPageAdDetailSubcomponent extends AndroidInjector<LandingPageAdDetailActivity> {
        @Subcomponent.Factory
        interface LandingPageAdDetailSubcomponentFactory extends AndroidInjector.Factory<LandingPageAdDetailActivity> {}
    }

}
