/*
 * Dagger module that registers a subcomponent for injecting DetailPlayerPureWidget; the nested
 * factory interface is what the parent graph uses to build that subcomponent for a given widget
 * instance.
 */
package com.ss.android.ugc.live.detail.player.widget;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = {
        DetailPlayerPureWidgetModule.DetailPlayerPureWidgetSubcomponent.class,
    }
)
public abstract class DetailPlayerPureWidgetModule {
  @Subcomponent
  public interface DetailPlayerPureWidgetSubcomponent extends AndroidInjector<DetailPlayerPureWidget> {
    @Subcomponent.Factory
    interface DetailPlayerPureWidgetSubcomponentFactory extends AndroidInjector.Factory<DetailPlayerPureWidget> {
    }
  }
}
