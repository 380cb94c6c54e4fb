/*
 * Registers a per-activity Dagger subcomponent that injects AccountActivity, built through an
 * AndroidInjector factory and fed by the account API module together with the verify providers
 * module, so this screen gets both sets of bindings.
 */
package com.ss.android.ugc.live.account.di;

import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.live.account.ui.AccountActivity;
import com.ss.android.ugc.live.account.verify.di.VerifyModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = AccountActivityModule.AccountActivitySubcomponent.class)
public abstract class AccountActivityModule {
    @PerActivity
    @Subcomponent(modules = {AccountModule.AccountApiModule.class, VerifyModule.VerifyProvidesModule.class})
    public interface AccountActivitySubcomponent extends AndroidInjector<AccountActivity> {
        @Subcomponent.Factory
        interface AccountActivitySubcomponentFactory extends AndroidInjector.Factory<AccountActivity> {}
    }
}
