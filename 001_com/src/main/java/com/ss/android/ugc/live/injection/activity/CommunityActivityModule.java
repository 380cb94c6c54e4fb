/*
 * Registers a Dagger subcomponent that injects CommunityActivity from CircleModule,
 * CommunityFragmentModule and MomentModule. The factory binds the activity itself, so those
 * modules can depend on it.
 */
package com.ss.android.ugc.live.injection.activity;

import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.live.community.CommunityActivity;
import com.ss.android.ugc.live.community.di.CircleModule;
import com.ss.android.ugc.live.community.di.CommunityFragmentModule;
import com.ss.android.ugc.live.community.moment.MomentModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * The module holds no bindings; its only effect is to make the subcomponent a child of the
 * component that includes it.
 */
@Module(subcomponents = {CommunityActivityModule.CommunityActivitySubcomponent.class})
public abstract class CommunityActivityModule {
    @PerActivity
    @Subcomponent(modules = {CircleModule.class, CommunityFragmentModule.class, MomentModule.class})
    public interface CommunityActivitySubcomponent extends AndroidInjector<CommunityActivity> {
        @Subcomponent.Factory
        interface CommunityActivitySubcomponentFactory extends AndroidInjector.Factory<CommunityActivity> {
        }
    }
}
