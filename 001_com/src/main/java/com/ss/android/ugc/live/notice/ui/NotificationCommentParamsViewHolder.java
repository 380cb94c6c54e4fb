/*
 * Comment holder variant that accepts a parameter map and an injector, but the shown code uses
 * neither. Both constructors pass straight through to NotificationCommentViewHolder.
 */
package com.ss.android.ugc.live.notice.ui;

import android.view.View;

import com.ss.android.ugc.live.detail.DetailIntentFactory;

import dagger.MembersInjector;

import java.util.HashMap;

public class NotificationCommentParamsViewHolder extends NotificationCommentViewHolder {

  /**
   * The map is ignored, so calling this changes nothing.
   */
  public void setParams(HashMap<String, String> map) {
  }

  /**
   * The injector is not called here, so no members are injected through it.
   */
  public NotificationCommentParamsViewHolder(View view, MembersInjector<NotificationCommentParamsViewHolder> injector,
                                             DetailIntentFactory detailIntentFactory) {
    super(view, detailIntentFactory);
  }

  public NotificationCommentParamsViewHolder(View view, String pageName, DetailIntentFactory detailIntentFactory) {
    super(view, pageName, detailIntentFactory);
  }
}
