/*
 * Wraps two lazily obtained API interfaces and turns each call into an Observable that runs on the
 * IO scheduler and emits only the data field of the response envelope.
 */
package com.ss.android.ugc.live.main.redpoint.data;

import com.ss.android.ugc.live.main.redpoint.api.FollowNewInfoApi;
import com.ss.android.ugc.live.main.redpoint.api.FollowRoomIdApi;

import dagger.Lazy;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class FollowNewInfoRepository {
  /**
   * Lazy defers building each API until its first query; Dagger's Lazy then returns that same
   * instance on every get().
   */
  private Lazy<FollowNewInfoApi> followNewInfoApi;
  private Lazy<FollowRoomIdApi> followRoomIdApi;

  public FollowNewInfoRepository(Lazy<FollowNewInfoApi> followNewInfoApi,
      Lazy<FollowRoomIdApi> followRoomIdApi) {
    this.followNewInfoApi = followNewInfoApi;
    this.followRoomIdApi = followRoomIdApi;
  }


  /**
   * subscribeOn moves the request onto the IO pool; map unwraps data, and in RxJava 2 a null data
   * makes the stream fail with a NullPointerException.
   */
  public Observable<List<Long>> queryRoomIds() {
    return followRoomIdApi.get()
        .getRoomIds()
        .subscribeOn(Schedulers.io())
        .map(it -> it.data);
  }

  /**
   * type is passed to the API unchanged.
   */
  public Observable<RedPointInfo> queryFollowNewInfo(int type) {
    return followNewInfoApi.get()
        .getFollowNewInfo(type)
        .subscribeOn(Schedulers.io())
        .map(it -> it.data);
  }

}
