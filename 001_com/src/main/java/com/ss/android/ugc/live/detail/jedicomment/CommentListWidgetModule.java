/*
 * A Dagger module that registers a subcomponent for injecting members into CommentListWidget.
 * Dagger's Android injection builds that subcomponent through the nested Factory.
 */
package com.ss.android.ugc.live.detail.jedicomment;

import com.ss.android.ugc.live.detail.jedicomment.view.CommentListWidget;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = { CommentListWidgetModule.CommentListWidgetSubcomponent.class})
public abstract class CommentListWidgetModule {

  @Subcomponent
  public interface CommentListWidgetSubcomponent extends AndroidInjector<CommentListWidget> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CommentListWidget> {
    }
  }
}
