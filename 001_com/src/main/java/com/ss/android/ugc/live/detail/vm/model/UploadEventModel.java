/*
 * Sends an upload event with a log string, an event type, a group id and a fixed empty fourth
 * argument, making the request on io and emitting only the response data on the main thread.
 */
package com.ss.android.ugc.live.detail.vm.model;

import com.ss.android.ugc.live.detail.api.UploadEventApi;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class UploadEventModel {
  private UploadEventApi api;

  public UploadEventModel(UploadEventApi api) {
    this.api = api;
  }

  public Observable<Object> uploadEvent(String logPb, String eventType, long groupId) {
    return this.api.uploadEvent(logPb, eventType, groupId, "").map((resp) -> resp.data).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
  }
}
