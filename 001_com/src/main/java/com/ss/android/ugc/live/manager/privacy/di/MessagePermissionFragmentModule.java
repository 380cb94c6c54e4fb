/*
 * Declares a Dagger subcomponent that injects members into MessagePermissionFragment. This
 * abstract module has no bindings of its own and only registers that subcomponent.
 */
package com.ss.android.ugc.live.manager.privacy.di;

import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.live.manager.privacy.ui.MessagePermissionFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = {MessagePermissionFragmentModule.MessagePermissionFragmentSubcomponent.class})
public abstract class MessagePermissionFragmentModule {


    // @PerFragment bindings resolved here are shared within one subcomponent instance only.
    @PerFragment
    @Subcomponent
    public interface MessagePermissionFragmentSubcomponent extends
            AndroidInjector<MessagePermissionFragment> {

        /**
         * Receives the fragment and creates the injector subcomponent for it.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<MessagePermissionFragment> {

        }
    }
}
