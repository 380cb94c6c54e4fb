/*
 * Declares the PerFragment Dagger subcomponent that injects NoticeFragment. Its graph adds
 * CommentModule2 and AudioRecordModule to the parent component's bindings.
 */
package com.ss.android.ugc.live.main.di;

import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.live.detail.comment.factory.AudioRecordModule;
import com.ss.android.ugc.live.notice.NoticeFragment;
import com.ss.android.ugc.live.notice.di.CommentModule2;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = {NoticeFragmentModule.NoticeFragmentSubcomponent.class})
public abstract class NoticeFragmentModule {
    public NoticeFragmentModule() {
    }

    // Changing this module list affects only NoticeFragment, even though the detail subcomponent
    // lists the same modules.
    @Subcomponent(
            modules = {CommentModule2.class, AudioRecordModule.class}
    )
    @PerFragment
    public interface NoticeFragmentSubcomponent extends AndroidInjector<NoticeFragment> {
        @Subcomponent.Factory
        interface NoticeFragmentSubcomponentFactory extends AndroidInjector.Factory<NoticeFragment> {
        }
    }
}
