/*
 * @ContributesAndroidInjector makes Dagger generate the fragment subcomponent and its factory, so
 * no subcomponent has to be written by hand. Dagger reads only the return type, scope and modules
 * of the abstract method.
 */
package com.ss.android.ugc.live.community.ban.di;

import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.live.community.ban.ui.CircleBanFragment;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

/**
 * Injector of the CircleBanFragment that CircleBanUserActivity hosts, built with CircleBanModule.
 */
@Module
public abstract class CircleBanUserModule {

    public CircleBanUserModule() {
    }

    @PerFragment
    @ContributesAndroidInjector(modules = CircleBanModule.class)
    public abstract CircleBanFragment contributeCircleBanUserFragment();
}
