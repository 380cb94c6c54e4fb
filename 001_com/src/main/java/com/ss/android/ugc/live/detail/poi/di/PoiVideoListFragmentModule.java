/*
 * Declares the @PerFragment subcomponent that injects PoiVideoListFragment using PoiModule2, the
 * same module used by the detail and tab fragment subcomponents; the nested factory creates it
 * from the fragment instance.
 */
package com.ss.android.ugc.live.detail.poi.di;

import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.live.detail.poi.PoiVideoListFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = PoiVideoListFragmentModule.PoiVideoListFragmentSubcomponent.class)
public abstract class PoiVideoListFragmentModule {
  @PerFragment
  @Subcomponent(
      modules = PoiModule2.class
  )
  public interface PoiVideoListFragmentSubcomponent extends AndroidInjector<PoiVideoListFragment> {
    @Subcomponent.Factory
    interface PoiVideoListFragmentSubcomponentFactory extends AndroidInjector.Factory<PoiVideoListFragment> {
    }
  }
}
