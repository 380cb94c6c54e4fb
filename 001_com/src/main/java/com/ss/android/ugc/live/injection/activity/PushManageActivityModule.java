/*
 * Builds a per-activity Dagger subcomponent for PushManageActivity from PrivacyModule2 and the
 * parent graph.
 */
package com.ss.android.ugc.live.injection.activity;

import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.live.manager.privacy.PrivacyModule2;
import com.ss.android.ugc.live.manager.push.PushManageActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = {PushManageActivityModule.PushManageActivitySubcomponent.class})
public abstract class PushManageActivityModule {

    // PrivacyModule2 is also installed for the auth and privacy manager activities; each
    // subcomponent makes its own @PerActivity instances, so nothing scoped is shared between them.
    @PerActivity
    @Subcomponent(modules = {PrivacyModule2.class})
    public interface PushManageActivitySubcomponent extends AndroidInjector<PushManageActivity> {
        @Subcomponent.Factory
        interface PushManageActivitySubcomponentFactory extends AndroidInjector.Factory<PushManageActivity> {
        }
    }
}
