/*
 * Registers a subcomponent for DetailPlayerWidget whose factory yields an AndroidInjector for that
 * widget. The module holds no bindings of its own.
 */
package com.ss.android.ugc.live.detail.jedi.player;

import com.ss.android.ugc.live.detail.jedi.player.ui.DetailPlayerWidget;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
        subcomponents = DetailPlayerWidgetModule.DetailPlayerWidgetSubcomponent.class
)
public abstract class DetailPlayerWidgetModule {

    @Subcomponent
    public interface DetailPlayerWidgetSubcomponent extends AndroidInjector<DetailPlayerWidget> {
        @Subcomponent.Factory
        interface DetailPlayerWidgetSubcomponentFactory extends AndroidInjector.Factory<DetailPlayerWidget> {
        }
    }
}
