/*
 * Registers a fragment-scoped Dagger subcomponent that injects ToutiaoIdentifyDialogFragment and
 * installs the same ToutiaoVerifyProvidesModule as the profile-edit subcomponent. The dialog's
 * injected VerifyRepository therefore comes from the Toutiao implementation, and the nested
 * factory builds one injector for each dialog.
 */
package com.ss.android.ugc.live.account.verify.di;

import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.live.account.verify.toutiao.ToutiaoIdentifyDialogFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = ToutiaoIdentifyModule.ToutiaoIdentifySubcomponent.class)
public abstract class ToutiaoIdentifyModule {

    @PerFragment
    @Subcomponent(modules = ToutiaoVerifyModule.ToutiaoVerifyProvidesModule.class)
    public interface ToutiaoIdentifySubcomponent extends AndroidInjector<ToutiaoIdentifyDialogFragment> {
        @Subcomponent.Factory
        interface ToutiaoIdentifySubcomponentFactory extends AndroidInjector.Factory<ToutiaoIdentifyDialogFragment> {
        }
    }
}
