/*
 * Registers a subcomponent for DetailPlayerControllerWidget. The subcomponent's factory builds an
 * AndroidInjector that fills that widget's members. The module has no provider methods of its own.
 */
package com.ss.android.ugc.live.detail.jedi.player;

import com.ss.android.ugc.live.detail.jedi.player.ui.DetailPlayerControllerWidget;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
        subcomponents = DetailPlayerControllerWidgetModule.DetailPlayerControllerWidgetSubcomponent.class
)
public abstract class DetailPlayerControllerWidgetModule {

    @Subcomponent
    public interface DetailPlayerControllerWidgetSubcomponent extends AndroidInjector<DetailPlayerControllerWidget> {
        @Subcomponent.Factory
        interface DetailPlayerControllerWidgetSubcomponentFactory extends AndroidInjector.Factory<DetailPlayerControllerWidget> {
        }
    }
}
