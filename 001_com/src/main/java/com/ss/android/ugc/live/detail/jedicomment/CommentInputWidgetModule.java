/*
 * A Dagger module that registers a subcomponent for injecting members into CommentInputWidget.
 * Dagger's Android injection creates that subcomponent through the nested Factory.
 */
package com.ss.android.ugc.live.detail.jedicomment;

import com.ss.android.ugc.live.detail.jedicomment.view.CommentInputWidget;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = { CommentInputWidgetModule.CommentInputWidgetSubcomponent.class})
public abstract class CommentInputWidgetModule {

  @Subcomponent
  public interface CommentInputWidgetSubcomponent extends AndroidInjector<CommentInputWidget> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CommentInputWidget> {
    }
  }
}
