/*
 * Supplies CommentAcknowledgeModel, which takes no dependencies. create hands back the single
 * static factory, and every get() call builds a new CommentAcknowledgeModel.
 */
package com.ss.android.ugc.live.detail.jedicomment.factory;

import dagger.internal.Factory;

public final class CommentAcknowledgeModelFactory implements Factory<CommentAcknowledgeModel> {
  private static final CommentAcknowledgeModelFactory INSTANCE = new CommentAcknowledgeModelFactory();

  @Override
  public CommentAcknowledgeModel get() {
    return newInstance();
  }

  public static CommentAcknowledgeModelFactory create() {
    return INSTANCE;
  }

  public static CommentAcknowledgeModel newInstance() {
    return new CommentAcknowledgeModel();
  }
}
