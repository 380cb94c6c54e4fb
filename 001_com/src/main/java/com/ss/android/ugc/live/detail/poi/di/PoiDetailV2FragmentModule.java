/*
 * Declares a @PerFragment Dagger subcomponent that injects PoiTabFragment from PoiModule2
 * bindings; its nested AndroidInjector.Factory builds the subcomponent from the given fragment
 * instance.
 */
package com.ss.android.ugc.live.detail.poi.di;

import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.live.detail.poi.PoiTabFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = PoiDetailV2FragmentModule.PoiDetailV2FragmentSubcomponent.class)
public abstract class PoiDetailV2FragmentModule {
  @PerFragment
  @Subcomponent(
      modules = PoiModule2.class
  )
  public interface PoiDetailV2FragmentSubcomponent extends AndroidInjector<PoiTabFragment> {
    @Subcomponent.Factory
    interface PoiDetailV2FragmentSubcomponentFactory extends AndroidInjector.Factory<PoiTabFragment> {
    }
  }
}
