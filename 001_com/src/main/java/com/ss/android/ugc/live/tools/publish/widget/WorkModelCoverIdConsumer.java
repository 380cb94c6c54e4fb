/*
 * An RxJava Consumer bound to one WorkModel, obtained only through create because the constructor
 * is private. Each value it receives is stored on that model through setCoverVideoId.
 */
package com.ss.android.ugc.live.tools.publish.widget;

import com.ss.android.ugc.live.shortvideo.model.WorkModel;

import io.reactivex.functions.Consumer;

final class WorkModelCoverIdConsumer implements Consumer {
  private final WorkModel workModel;

  private WorkModelCoverIdConsumer(WorkModel workModel) {
    this.workModel = workModel;
    }

  static Consumer create(WorkModel workModel) {
    return new WorkModelCoverIdConsumer(workModel);
    }

  @Override
  public void accept(Object object) {
        // Because of the cast, a value that is not a String throws ClassCastException, while null
        // passes the cast and is handed to setCoverVideoId.
        workModel.setCoverVideoId((String) object);
    }
}
