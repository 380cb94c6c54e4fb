/*
 * Network ExtraHook that forwards any recall model carried in a response's Extra to IRecallService
 * on the main thread.
 */
package com.ss.android.ugc.live.app;

import android.os.Handler;
import android.os.Looper;

import com.ss.android.ugc.core.depend.data.IRecallService;
import com.ss.android.ugc.core.model.Extra;
import com.ss.android.ugc.core.model.RequestError;
import com.ss.android.ugc.core.network.params.ExtraHook;

public class RecallCommandDispatcher implements ExtraHook {

  private IRecallService recallService;
  private Handler mainHandler;

  public RecallCommandDispatcher(IRecallService recallService) {
    mainHandler = new Handler(Looper.getMainLooper());
    this.recallService = recallService;
  }

  @Override
  public void hookExtraData(Extra extra, RequestError error) {
    if (extra != null && extra.getRecallModel() != null) {
      // Off the main thread the call is posted to the main looper, so recall commands always reach
      // the service on the main thread; the model is read again from extra when the post runs.
      if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
        mainHandler.post(() -> {
          recallService.onReceiveServerCommand(extra.getRecallModel());
        });
      } else {
        recallService.onReceiveServerCommand(extra.getRecallModel());
      }
    }
  }
}
