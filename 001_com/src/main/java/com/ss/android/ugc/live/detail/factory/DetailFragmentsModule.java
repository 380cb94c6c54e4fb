/*
 * Registers a per-fragment subcomponent whose factory builds AndroidInjector instances for
 * DetailFragments. This lets that type receive members injection from any graph that includes this
 * module.
 */
package com.ss.android.ugc.live.detail.factory;

import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.live.detail.DetailFragments;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = {DetailFragmentsModule.DetailFragmentsSubcomponent.class}
)
public abstract class DetailFragmentsModule {
  @Subcomponent
  @PerFragment
  public interface DetailFragmentsSubcomponent extends AndroidInjector<DetailFragments> {
    @Subcomponent.Factory
    interface DetailFragmentsSubcomponentFactory extends AndroidInjector.Factory<DetailFragments> {
    }
  }
}
