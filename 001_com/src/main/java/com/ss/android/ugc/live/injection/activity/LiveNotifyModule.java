/*
 * Registers a per-activity Dagger subcomponent that injects LiveNotifyActivity from a same-named
 * feature module and ViewHolderModule.
 */
package com.ss.android.ugc.live.injection.activity;

import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.live.manager.live.LiveNotifyActivity;
import com.ss.android.ugc.live.manager.live.viewholders.ViewHolderModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = LiveNotifyModule.LiveNotifySubcomponent.class)
public abstract class LiveNotifyModule {

    /**
     * The feature module is fully qualified because this enclosing class has the same simple name.
     * The bindings of both modules share one PerActivity scope, giving one instance of each scoped
     * binding per activity.
     */
    @PerActivity
    @Subcomponent(
            modules = {
                    com.ss.android.ugc.live.manager.live.di.LiveNotifyModule.class,
                    ViewHolderModule.class})
    public interface LiveNotifySubcomponent extends AndroidInjector<LiveNotifyActivity> {

        @Subcomponent.Factory
        interface LiveNotifySubcomponentFactory extends AndroidInjector.Factory<LiveNotifyActivity> {
        }

    }
}
