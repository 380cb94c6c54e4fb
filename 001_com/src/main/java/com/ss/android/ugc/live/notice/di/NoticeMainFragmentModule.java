/*
 * Declares a per-fragment subcomponent that injects NoticeMainFragment with IMViewModelModule
 * installed, which makes the ChatEntryViewModel map entry available inside that fragment's graph.
 */
package com.ss.android.ugc.live.notice.di;

import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.live.notice.ui.NoticeMainFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = {NoticeMainFragmentModule.NoticeMainFragmentSubcomponent.class})
public abstract class NoticeMainFragmentModule {

    @PerFragment
    @Subcomponent(modules = IMViewModelModule.class)
    public interface NoticeMainFragmentSubcomponent extends AndroidInjector<NoticeMainFragment> {
        /**
         * Takes the NoticeMainFragment instance and returns the subcomponent that injects it.
         */
        @Subcomponent.Factory
        public interface NoticeMainFragmentSubcomponentFactory extends AndroidInjector.Factory<NoticeMainFragment> {}

    }
}
