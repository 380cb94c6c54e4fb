/*
 * Declares a per-fragment subcomponent that injects CommentInputFragment. It installs
 * CommentModule and AudioRecordModule, so the comment input gets its comment and audio-recording
 * bindings in one fragment-scoped graph.
 */
package com.ss.android.ugc.live.notice.di;

import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.live.detail.comment.factory.AudioRecordModule;
import com.ss.android.ugc.live.notice.CommentInputFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = {NoticeBindingModule.NoticeSubcomponent.class})
public abstract class NoticeBindingModule {

    @PerFragment
    @Subcomponent(modules = {
            CommentModule.class,
            AudioRecordModule.class
    })
    public interface NoticeSubcomponent extends AndroidInjector<CommentInputFragment> {
        // Builds that subcomponent from the fragment instance being injected.
        @Subcomponent.Factory
        public interface NoticeSubcomponentFactory extends AndroidInjector.Factory<CommentInputFragment> {}

    }
}
