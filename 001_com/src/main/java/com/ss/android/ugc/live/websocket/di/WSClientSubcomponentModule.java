/*
 * Registers a PerActivity subcomponent that injects WSClientService, with a factory interface that
 * Dagger implements to create one subcomponent per service instance. The module declares no
 * bindings of its own.
 */
package com.ss.android.ugc.live.websocket.di;

import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.websocket.client.WSClientService;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = {
    WSClientSubcomponentModule.WSClientSubcomponent.class
})
public abstract class WSClientSubcomponentModule {

    @PerActivity
    @Subcomponent
    public interface WSClientSubcomponent extends AndroidInjector<WSClientService> {
        @Subcomponent.Factory
        interface WSClientSubcomponentFactory extends AndroidInjector.Factory<WSClientService> { }
    }
}
