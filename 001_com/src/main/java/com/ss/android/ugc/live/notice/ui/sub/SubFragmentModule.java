/*
 * Declares a Dagger subcomponent that injects NotificationSubPageFragment, using the notification
 * view holder and notice fragment modules and scoped per fragment. Listing it under subcomponents
 * lets a parent component build it through the nested factory.
 */
package com.ss.android.ugc.live.notice.ui.sub;

import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.live.notice.di.NoticeFragmentModule;
import com.ss.android.ugc.live.notice.di.NotificationViewHolderModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = SubFragmentModule.SubFragmentSubcomponent.class)
public abstract class SubFragmentModule {

    @Subcomponent(modules = {NotificationViewHolderModule.class, NoticeFragmentModule.class})
    @PerFragment
    public interface SubFragmentSubcomponent extends AndroidInjector<NotificationSubPageFragment>{

        @Subcomponent.Factory
        interface SubFragmentSubcomponentFactory extends AndroidInjector.Factory<NotificationSubPageFragment> {}
    }

}
