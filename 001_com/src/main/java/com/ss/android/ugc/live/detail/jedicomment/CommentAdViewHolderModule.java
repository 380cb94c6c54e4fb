/*
 * A Dagger module that registers a subcomponent for injecting members into
 * JediCommentAdViewHolder. The nested Factory is the entry point Dagger's Android injection uses
 * to build it.
 */
package com.ss.android.ugc.live.detail.jedicomment;

import com.ss.android.ugc.live.ad.comment.JediCommentAdViewHolder;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = { CommentAdViewHolderModule.CommentAdViewHolderSubcomponent.class})
public abstract class CommentAdViewHolderModule {

  @Subcomponent
  public interface CommentAdViewHolderSubcomponent extends AndroidInjector<JediCommentAdViewHolder> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<JediCommentAdViewHolder> {
    }
  }
}
