/*
 * A Dagger module that registers a subcomponent for injecting members into
 * JediCommentItemViewHolder. The empty parentheses on @Subcomponent add nothing, and the nested
 * Factory is how Dagger builds the injector.
 */
package com.ss.android.ugc.live.detail.jedicomment;

import com.ss.android.ugc.live.detail.jedicomment.view.JediCommentItemViewHolder;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = { CommentItemViewHolderModule.CommentItemViewHolderSubcomponent.class})
public abstract class CommentItemViewHolderModule {

  @Subcomponent()
  public interface CommentItemViewHolderSubcomponent extends AndroidInjector<JediCommentItemViewHolder> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<JediCommentItemViewHolder> {
    }
  }
}
