/*
 * Registers a per-activity Dagger subcomponent for injecting AccountSwitchActivity, created
 * through an AndroidInjector factory and given only AccountApiModule, so the switch screen gets
 * the account APIs and ViewModel but none of the verify providers.
 */
package com.ss.android.ugc.live.account.di;

import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.live.account.ui.AccountSwitchActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = AccountSwitchActivityModule.AccountSwitchActivitySubcomponent.class)
public abstract class AccountSwitchActivityModule {
    @PerActivity
    @Subcomponent(modules = AccountModule.AccountApiModule.class)
    public interface AccountSwitchActivitySubcomponent extends AndroidInjector<AccountSwitchActivity> {
        @Subcomponent.Factory
        interface AccountSwitchActivitySubcomponentFactory extends AndroidInjector.Factory<AccountSwitchActivity> {}
    }
}
