/*
 * Registers a Dagger subcomponent that injects MyCommentFragment, assembled from
 * MyCommentProvidersModule, CommentModule and AudioPlayerModule.
 */
package com.ss.android.ugc.live.detail.mycomment;

import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.live.detail.comment.factory.AudioPlayerModule;
import com.ss.android.ugc.live.detail.comment.factory.CommentModule;
import com.ss.android.ugc.live.detail.mycomment.ui.MyCommentFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = {MyCommentModule2.MyCommentSubcomponent.class})
abstract public class MyCommentModule2 {

    // Bindings marked @PerFragment are held once per subcomponent instance, so they are shared
    // within one fragment's graph.
    @PerFragment
    @Subcomponent(modules = {
            MyCommentFragmentModule.MyCommentProvidersModule.class,
            CommentModule.class,
            AudioPlayerModule.class})
    public interface MyCommentSubcomponent extends AndroidInjector<MyCommentFragment> {
        // Dagger uses this to create the subcomponent for a given MyCommentFragment. It adds
        // nothing to AndroidInjector.Factory.
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<MyCommentFragment> {
        }
    }
}
