/*
 * Declares the PerFragment Dagger subcomponent that injects SimpleCommentInputFragment. Its graph
 * installs CommentModule2 and AudioRecordModule, the same pair NoticeFragmentModule uses.
 */
package com.ss.android.ugc.live.main.di;

import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.live.detail.comment.factory.AudioRecordModule;
import com.ss.android.ugc.live.notice.SimpleCommentInputFragment;
import com.ss.android.ugc.live.notice.di.CommentModule2;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = {NoticeDetailFragmentModule.NoticeDetailFragmentSubcomponent.class})
public abstract class NoticeDetailFragmentModule {
    public NoticeDetailFragmentModule() {
    }

    // Because both notice subcomponents install these modules separately, each fragment gets its
    // own scoped comment and audio-record bindings.
    @Subcomponent(modules = {CommentModule2.class, AudioRecordModule.class}
    )
    @PerFragment
    public interface NoticeDetailFragmentSubcomponent extends AndroidInjector<SimpleCommentInputFragment> {
        @Subcomponent.Factory
        interface NoticeDetailFragmentSubcomponentFactory extends AndroidInjector.Factory<SimpleCommentInputFragment> {
        }
    }
}
