/*
 * A Dagger module that registers a subcomponent for injecting members into
 * JediCommentTitleViewHolder. Dagger's Android injection creates that subcomponent through the
 * nested Factory.
 */
package com.ss.android.ugc.live.detail.jedicomment;

import com.ss.android.ugc.live.detail.jedicomment.view.JediCommentTitleViewHolder;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = { CommentTitleViewHolderModule.CommentTitleViewHolderSubcomponent.class})
public abstract class CommentTitleViewHolderModule {

  @Subcomponent
  public interface CommentTitleViewHolderSubcomponent extends AndroidInjector<JediCommentTitleViewHolder> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<JediCommentTitleViewHolder> {
    }
  }
}
