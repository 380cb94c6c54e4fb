/*
 * Registers a PerFragment Dagger subcomponent that injects NotificationMainFragment through
 * dagger.android, with no modules of its own.
 */
package com.ss.android.ugc.live.main.di;

import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.live.notice.ui.NotificationMainFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = {NoticeListFragmentModule.NoticeListFragmentSubcomponent.class})
public abstract class NoticeListFragmentModule {
    // The injected type is NotificationMainFragment, and its dependencies come from the parent
    // graph.
    @Subcomponent
    @PerFragment
    public interface NoticeListFragmentSubcomponent extends AndroidInjector<NotificationMainFragment> {
        @Subcomponent.Factory
        interface NoticeListFragmentSubcomponentFactory extends AndroidInjector.Factory<NotificationMainFragment> {
        }
    }
}
