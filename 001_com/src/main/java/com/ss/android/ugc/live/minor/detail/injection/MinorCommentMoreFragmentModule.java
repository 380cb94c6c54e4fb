/*
 * Registers a per-fragment Dagger subcomponent that injects MinorCommentMoreFragment using
 * CommentModule's bindings. The abstract module exists only to list that subcomponent, so a parent
 * component can create it through the nested AndroidInjector factory.
 */
package com.ss.android.ugc.live.minor.detail.injection;

import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.live.detail.comment.factory.CommentModule;
import com.ss.android.ugc.live.minor.detail.block.MinorCommentMoreFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = {
        MinorCommentMoreFragmentModule.MinorCommentMoreFragmentSubcomponent.class
    }
)
public abstract class MinorCommentMoreFragmentModule {
  @PerFragment
  @Subcomponent(
      modules = {
          CommentModule.class
      }
  )
  public interface MinorCommentMoreFragmentSubcomponent extends AndroidInjector<MinorCommentMoreFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MinorCommentMoreFragment> {
    }
  }
}
