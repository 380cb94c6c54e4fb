package com.ss.android.ies.userverify.ui.di;

import com.ss.android.ies.userverify.ui.minorcontrol.MinorControlVerifyActivity;
import com.ss.android.ies.userverify.ui.minorcontrol.MinorManualVerifyFragment;
import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.core.di.scope.PerFragment;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

/**
 * Injectors of the minor-mode verify screens. The fragments are injected through their activity,
 * so their injectors live in the activity's subcomponent.
 */
@Module
public abstract class UserVerifyUiModule {
    @PerActivity
    @ContributesAndroidInjector(modules = {
            MinorZhimaVerifyFragmentModule.class,
            UserVerifyUiModule.MinorManualVerifyFragmentModule.class
    })
    abstract MinorControlVerifyActivity contributeMinorControlVerifyActivity();

    @Module
    public abstract static class MinorManualVerifyFragmentModule {
        @PerFragment
        @ContributesAndroidInjector(modules = MinorVerifyModule.class)
        abstract MinorManualVerifyFragment contributeMinorManualVerifyFragment();
    }
}
