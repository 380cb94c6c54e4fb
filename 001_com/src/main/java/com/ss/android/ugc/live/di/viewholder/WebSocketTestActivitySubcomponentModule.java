/*
 * Registers the PerActivity Dagger subcomponent that injects WebSocketTestActivity. It installs
 * the web socket test bindings and activity modules.
 */
package com.ss.android.ugc.live.di.viewholder;

import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.live.manager.WebSocketTestActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = {WebSocketTestActivitySubcomponentModule.WebSocketTestActivitySubcomponent.class})
public abstract class WebSocketTestActivitySubcomponentModule {

	 @PerActivity
    @Subcomponent(modules = {WebSocketTestBindingsModule.class, WebSocketTestActivityModule.class})
    public interface WebSocketTestActivitySubcomponent extends AndroidInjector<WebSocketTestActivity> {

        // Dagger creates one subcomponent per injected activity through this factory, seeded with
        // that activity.
        @Subcomponent.Factory()
        interface WebSocketTestActivitySubcomponentFactory extends AndroidInjector.Factory<WebSocketTestActivity> {
        }
    }

}
