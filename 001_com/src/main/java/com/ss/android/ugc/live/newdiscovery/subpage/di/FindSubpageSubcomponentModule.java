/*
 * Registers FindSubpageComponent, a PerFragment-scoped subcomponent that injects BaikeFragment
 * using SubpageHolderModule and SubpageModule.FindModule. The subcomponent is created through its
 * nested AndroidInjector.Factory.
 */
package com.ss.android.ugc.live.newdiscovery.subpage.di;

import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.live.newdiscovery.subpage.ui.BaikeFragment;

import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = {FindSubpageSubcomponentModule.FindSubpageComponent.class}
)
public abstract class FindSubpageSubcomponentModule {
    // Bindings in these modules that carry PerFragment are created once per BaikeFragment
    // component.
    @PerFragment
    @dagger.Subcomponent(
            modules = {SubpageHolderModule.class, SubpageModule.FindModule.class}
    )
    public interface FindSubpageComponent extends AndroidInjector<BaikeFragment> {
        @dagger.Subcomponent.Factory
        interface FindSubpageComponentFactory extends AndroidInjector.Factory<BaikeFragment> {}
    }
}
