/*
 * Gives NoticeActivity a Dagger subcomponent whose bindings come from NoticeDiModule plus the
 * enclosing component.
 */
package com.ss.android.ugc.live.injection.activity;

import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.live.notice.di.NoticeDiModule;
import com.ss.android.ugc.live.notice.ui.NoticeActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = {NoticeActivityModule.NoticeActivitySubcomponent.class})
public abstract class NoticeActivityModule {

    // Under the @PerActivity scope, each scoped binding yields one object per created
    // subcomponent, and every injection point inside that subcomponent shares it.
    @PerActivity
    @Subcomponent(modules = {NoticeDiModule.class})
    public interface NoticeActivitySubcomponent extends AndroidInjector<NoticeActivity> {
        @Subcomponent.Factory
        interface NoticeActivitySubcomponentFactory extends AndroidInjector.Factory<NoticeActivity> {
        }
    }
}
