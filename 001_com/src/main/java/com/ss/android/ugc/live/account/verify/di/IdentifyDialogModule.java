/*
 * Registers a fragment-scoped Dagger subcomponent that injects IdentifyDialogFragment through
 * dagger-android. The nested factory lets the parent graph build one injector for each fragment
 * instance, and no extra modules are installed.
 */
package com.ss.android.ugc.live.account.verify.di;

import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.live.account.verify.ui.IdentifyDialogFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = IdentifyDialogModule.IdentifyDialogSubcomponent.class)
public abstract class IdentifyDialogModule {

    @PerFragment
    @Subcomponent
    public interface IdentifyDialogSubcomponent extends AndroidInjector<IdentifyDialogFragment> {
        @Subcomponent.Factory
        interface IdentifyDialogSubcomponentFactory extends AndroidInjector.Factory<IdentifyDialogFragment> {
        }
    }

}
