/*
 * Declares a fragment-scoped Dagger subcomponent that injects CommentMoreFragment with
 * CommentModule's bindings. The nested factory interface is what a parent component uses to create
 * that subcomponent for a fragment instance.
 */
package com.ss.android.ugc.live.moment.di;

import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.live.detail.comment.CommentMoreFragment;
import com.ss.android.ugc.live.detail.comment.factory.CommentModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = CommentMoreModule.CommentMoreSubcomponent.class)
public abstract class CommentMoreModule {

    @PerFragment
    @Subcomponent(modules = {CommentModule.class})
    public interface CommentMoreSubcomponent extends AndroidInjector<CommentMoreFragment> {
        @Subcomponent.Factory
        interface CommentMoreSubcomponentFactory extends AndroidInjector.Factory<CommentMoreFragment> {
        }
    }

}
