/*
 * Declares the Dagger subcomponent that injects AccountGrantDialog under per-fragment scope, with
 * the bindings of VcdGrantViewModelModule. The nested factory lets dagger.android build a
 * subcomponent for each dialog instance it injects.
 */
package com.ss.android.ugc.live.vcdgrant.module;

import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.live.vcdgrant.ui.AccountGrantDialog;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = {AccountGrantDialogModule.AccountGrantDialogSubcomponent.class})
public abstract class AccountGrantDialogModule {

    @Subcomponent(modules = VcdGrantViewModelModule.class)
    @PerFragment
    public interface AccountGrantDialogSubcomponent extends AndroidInjector<AccountGrantDialog> {

        @Subcomponent.Factory
        interface AccountGrantDialogSubcomponentFactory extends AndroidInjector.Factory<AccountGrantDialog> {
        }
    }
}
