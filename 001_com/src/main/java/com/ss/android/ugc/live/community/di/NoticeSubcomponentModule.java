/*
 * Declares a fragment-scoped subcomponent that injects CircleCommentInputFragment with the notice
 * package's CommentModule bindings. Its nested AndroidInjector.Factory is how a subcomponent
 * instance is created for each fragment being injected.
 */
package com.ss.android.ugc.live.community.di;

import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.live.community.fragments.CircleCommentInputFragment;
import com.ss.android.ugc.live.notice.di.CommentModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = NoticeSubcomponentModule.NoticeSubcomponent.class)
abstract public class NoticeSubcomponentModule {
    @Subcomponent(modules = CommentModule.class)
    @PerFragment
    public interface NoticeSubcomponent extends AndroidInjector<CircleCommentInputFragment> {

        @Subcomponent.Factory
        interface NoticeSubcomponentFactory extends AndroidInjector.Factory<CircleCommentInputFragment> {}
    }
}
