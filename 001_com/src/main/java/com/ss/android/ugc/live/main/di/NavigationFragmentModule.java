/*
 * Registers a PerFragment Dagger subcomponent that injects SidebarFragment through dagger.android,
 * adding no modules.
 */
package com.ss.android.ugc.live.main.di;

import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.live.main.navigation.SidebarFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = {NavigationFragmentModule.NavigationFragmentSubcomponent.class})
public abstract class NavigationFragmentModule {
  // The injected type is SidebarFragment, so dagger.android resolves this factory by that class.
  @Subcomponent
  @PerFragment
  public interface NavigationFragmentSubcomponent extends AndroidInjector<SidebarFragment> {
    @Subcomponent.Factory
    interface NavigationFragmentSubcomponentFactory extends AndroidInjector.Factory<SidebarFragment> {
    }
  }
}
