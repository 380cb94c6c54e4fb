/*
 * Sends a share-judging request through an API that is built in the constructor, and publishes the
 * result as a Boolean in LiveData. The network call runs on the io scheduler and its result is
 * observed on the main thread. The subscription is handed to RxViewModel's register.
 */
package com.ss.android.ugc.live.tools.share.viewmodel;

import android.arch.lifecycle.MutableLiveData;

import com.ss.android.ugc.live.shortvideo.rxutils.RxViewModel;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.tools.share.api.VideoShareApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class VideoShareViewModel extends RxViewModel {

  private MutableLiveData<Boolean> judgingStatus = new MutableLiveData<>();

  private VideoShareApi videoShareApi;

  public VideoShareViewModel(){
    videoShareApi = EnvUtils.liveStreamService().createApi(VideoShareApi.class);
  }

  public MutableLiveData<Boolean> getJudingStatus(){
    return judgingStatus;
  }

  /**
   * Every call starts a new request, and whichever request finishes last sets judgingStatus.
   */
  public void startJudgingVideo(String platForm, String title,String descripe, String picturePath, String materialIds){
    register(videoShareApi.doJudgingOpenration(platForm, title, descripe, picturePath,
        materialIds)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            response -> {
              // Only the arrival of a response matters, and its content is ignored. Any error
              // posts false instead.
              judgingStatus.postValue(true);
            }, throwable -> {
              judgingStatus.postValue(false);
            }));
  }


}
