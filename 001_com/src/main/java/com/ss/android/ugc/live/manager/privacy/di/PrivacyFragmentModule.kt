/*
 * A Dagger module that declares one injector for each of four privacy permission fragments. Each
 * abstract method marked with ContributesAndroidInjector makes Dagger generate a subcomponent that
 * injects the fragment type it returns. PerFragment scopes that subcomponent's bindings to a
 * single fragment instance.
 */
package com.ss.android.ugc.live.manager.privacy.di

import com.ss.android.ugc.core.di.scope.PerFragment
import com.ss.android.ugc.live.manager.privacy.ui.FavoritePermissionFragment
import com.ss.android.ugc.live.manager.privacy.ui.MessagePermissionFragment
import com.ss.android.ugc.live.manager.privacy.ui.PrivacyPermissionFragment
import com.ss.android.ugc.live.manager.privacy.ui.WatchFollowPermissionFragment

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class PrivacyFragmentModule {
    /**
     * Dagger selects the fragment by the return type, not by the method name.
     */
    @PerFragment
    @ContributesAndroidInjector
    abstract fun contributeCommentPermissionFragment(): PrivacyPermissionFragment

    @PerFragment
    @ContributesAndroidInjector
    abstract fun contributeFavoritePermissionFragment(): FavoritePermissionFragment

    @PerFragment
    @ContributesAndroidInjector
    abstract fun contributeFollowingFollowerPermissionFragment(): WatchFollowPermissionFragment

    @PerFragment
    @ContributesAndroidInjector
    abstract fun contributeMessagePermissionFragment(): MessagePermissionFragment
}
