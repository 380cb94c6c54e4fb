/*
 * Contributes an injector for BindAccountDialog scoped PerFragment, and pulls
 * VcdGrantFragmentModule's bindings into any component that includes this module.
 */
package com.ss.android.ugc.live.injection.activity;

import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.live.account.bind2.BindAccountDialog;
import com.ss.android.ugc.live.vcdgrant.module.VcdGrantFragmentModule;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

@Module(includes = {VcdGrantFragmentModule.class})
public abstract class InsBindAccountModule {
    public InsBindAccountModule() {
    }

    // Dagger derives a subcomponent for the dialog from this abstract method; nothing calls it
    // directly.
    @PerFragment
    @ContributesAndroidInjector
    public abstract BindAccountDialog contributeInsBindAccountDialog();
}
