/*
 * Declares a fragment-scoped Dagger subcomponent that injects CommentMoreFragment from the
 * comment, audio-record and audio-player modules. Listing it in subcomponents makes it a child of
 * whichever component installs this module, so it can use that parent's bindings.
 */
package com.ss.android.ugc.live.detail.factory;

import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.live.detail.comment.CommentMoreFragment;
import com.ss.android.ugc.live.detail.comment.factory.AudioPlayerModule;
import com.ss.android.ugc.live.detail.comment.factory.AudioRecordModule;
import com.ss.android.ugc.live.detail.comment.factory.CommentModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = CommentMoreModule.CommentMoreSubcomponent.class)
public abstract class CommentMoreModule {
    @Subcomponent(modules = {CommentModule.class, AudioRecordModule.class, AudioPlayerModule.class})
    @PerFragment
    public interface CommentMoreSubcomponent extends AndroidInjector<CommentMoreFragment> {
        // Dagger generates this factory; calling create with a fragment binds that instance and
        // returns its injector.
        @Subcomponent.Factory
        interface CommentMoreSubcomponentFactory extends AndroidInjector.Factory<CommentMoreFragment> {
        }
    }
}
