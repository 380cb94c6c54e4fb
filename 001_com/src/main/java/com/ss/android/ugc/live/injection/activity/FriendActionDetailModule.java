/*
 * Registers a per-activity Dagger subcomponent that injects FriendActionDetailActivity using one
 * feature module plus bindings from the parent component.
 */
package com.ss.android.ugc.live.injection.activity;

import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.live.friendaction.FriendActionDetailActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = FriendActionDetailModule.FriendActionDetailSubcomponent.class)
public abstract class FriendActionDetailModule {

    /**
     * The module is named with its full package because it shares this class's simple name;
     * PerActivity objects live as long as the subcomponent does.
     */
    @PerActivity
    @Subcomponent(modules = {com.ss.android.ugc.live.friendaction.FriendActionDetailModule.class})
    public interface FriendActionDetailSubcomponent extends AndroidInjector<FriendActionDetailActivity> {
        @Subcomponent.Factory
        interface FriendActionDetailSubcomponentFactory extends AndroidInjector.Factory<FriendActionDetailActivity> {
        }
    }

}
