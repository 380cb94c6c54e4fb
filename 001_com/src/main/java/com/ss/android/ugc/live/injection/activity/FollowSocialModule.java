/*
 * Registers a per-activity Dagger subcomponent that injects FollowSocialActivity from two modules
 * that share the simple name FollowSocialModule.
 */
package com.ss.android.ugc.live.injection.activity;

import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.live.follow.social.FollowSocialActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = {FollowSocialModule.FollowSocialSubcomponent.class})
public abstract class FollowSocialModule {

    // Both modules are written with full package names because their simple name matches this
    // enclosing class, so importing either would clash.
    @PerActivity
    @Subcomponent(modules = {com.ss.android.ugc.live.follow.social.FollowSocialModule.class, com.ss.android.ugc.live.follow.social.adapter.FollowSocialModule.class})
    public interface FollowSocialSubcomponent extends AndroidInjector<FollowSocialActivity> {

        @Subcomponent.Factory
        interface FollowSocialSubcomponentFactory extends AndroidInjector.Factory<FollowSocialActivity> {
        }

    }
}
