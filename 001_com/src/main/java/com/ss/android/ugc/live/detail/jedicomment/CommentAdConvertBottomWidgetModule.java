/*
 * A Dagger module that registers a subcomponent for injecting members into
 * CommentAdConvertBottomWidget. Dagger's Android injection uses the nested Factory to create that
 * subcomponent for each widget it injects.
 */
package com.ss.android.ugc.live.detail.jedicomment;

import com.ss.android.ugc.live.ad.detail.jedicomment.CommentAdConvertBottomWidget;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = { CommentAdConvertBottomWidgetModule.CommentAdConvertBottomWidgetSubcomponent.class})
public abstract class CommentAdConvertBottomWidgetModule {

  @Subcomponent
  public interface CommentAdConvertBottomWidgetSubcomponent extends
      AndroidInjector<CommentAdConvertBottomWidget> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CommentAdConvertBottomWidget> {
    }
  }
}
