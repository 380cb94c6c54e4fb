/*
 * A Dagger module that registers a subcomponent for injecting members into
 * DetailCommentViewWidget. Dagger's Android injection creates that subcomponent through the nested
 * Factory.
 */
package com.ss.android.ugc.live.detail.jedicomment;

import com.ss.android.ugc.live.detail.jedicomment.view.DetailCommentViewWidget;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = { DetailCommentViewWidgetModule.DetailCommentViewWidgetSubcomponent.class})
public abstract class DetailCommentViewWidgetModule {

  @Subcomponent
  public interface DetailCommentViewWidgetSubcomponent extends AndroidInjector<DetailCommentViewWidget> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<DetailCommentViewWidget> {
    }
  }
}
