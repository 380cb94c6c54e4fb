/*
 * Dagger module that binds TabSwitcher to a new TabSwitcherImpl, marked with the @PerApplication
 * scope.
 */
package com.ss.android.ugc.live.main.tab.switcher;

import com.ss.android.ugc.core.di.scope.PerApplication;

import dagger.Module;
import dagger.Provides;

@Module
public class SwitchTabModule {
    @PerApplication
    @Provides
    public static TabSwitcher provideSwitchTab() {

        return new TabSwitcherImpl();
    }
}
