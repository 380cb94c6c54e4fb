/*
 * Pins or unpins a media item by id through the injected API and emits only the response's data
 * field, making the request on the io scheduler and delivering the result on the Android main
 * thread.
 */
package com.ss.android.ugc.live.detail.vm.model;

import com.ss.android.ugc.live.detail.api.MediaPinApi;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MediaPinModel {
  private MediaPinApi api;

  public MediaPinModel(MediaPinApi api) {
    this.api = api;
  }

  public Observable<Object> pin(final long id) {
    return this.api.pin(id).map((resp) -> resp.data).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
  }

  public Observable<Object> unpin(final long id) {
    return this.api.unpin(id).map((resp) -> resp.data).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
  }
}
