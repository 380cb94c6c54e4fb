/*
 * Registers a fragment-scoped Dagger subcomponent that injects CommentMoreFragment with
 * CommentModule's bindings. Its nested factory extends AndroidInjector.Factory, which builds one
 * subcomponent for each fragment instance it is given.
 */
package com.ss.android.ugc.live.detail.poi.videodetail.di;

import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.live.detail.comment.CommentMoreFragment;
import com.ss.android.ugc.live.detail.comment.factory.CommentModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = CommentMoreSubcomponentModule.CommentMoreSubcomponent.class)
public abstract class CommentMoreSubcomponentModule {

    /**
     * Bindings marked PerFragment inside CommentModule are cached once per subcomponent instance.
     */
    @PerFragment
    @Subcomponent(modules = {CommentModule.class})
    public interface CommentMoreSubcomponent extends AndroidInjector<CommentMoreFragment> {
        @Subcomponent.Factory
        interface CommentMoreSubcomponentFactory extends AndroidInjector.Factory<CommentMoreFragment> {
        }
    }
}
