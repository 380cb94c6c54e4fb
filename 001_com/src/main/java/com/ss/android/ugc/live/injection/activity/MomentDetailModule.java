/*
 * Registers a per-activity Dagger subcomponent that injects MomentDetailActivity from
 * MomentActivityModule and AtFriendBaseModule.
 */
package com.ss.android.ugc.live.injection.activity;

import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.live.at.di.AtFriendBaseModule;
import com.ss.android.ugc.live.moment.listener.MomentDetailActivity;
import com.ss.android.ugc.live.moment.di.MomentActivityModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = MomentDetailModule.MomentDetailSubcomponent.class)
public abstract class MomentDetailModule {

    /**
     * PerActivity on the subcomponent makes bindings in these two modules that carry the same
     * scope be created once per injected activity; the order of the annotations does not matter.
     */
    @Subcomponent(modules = {MomentActivityModule.class, AtFriendBaseModule.class})
    @PerActivity
    public interface MomentDetailSubcomponent extends AndroidInjector<MomentDetailActivity> {
        @Subcomponent.Factory
        interface MomentDetailSubcomponentFactory extends AndroidInjector.Factory<MomentDetailActivity> {
        }

    }


}
