/*
 * Loads the music category list on each call and publishes it, reporting progress through the
 * inherited status LiveData with the type-1 codes posted directly rather than through the onLoad
 * helpers.
 */
package com.ss.android.ugc.live.shortvideo.music.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import com.bytedance.common.utility.collection.CollectionUtils;
import com.ss.android.ugc.live.shortvideo.music.model.MusicClassify;
import com.ss.android.ugc.live.shortvideo.music.network.KaraokeMusicService;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class KaraokeClassifyViewModel extends BaseKaraokeViewModel {

    private MutableLiveData<List<MusicClassify>> mClassifyLiveData = new MutableLiveData<>();
    private KaraokeMusicService mApi;

    public KaraokeClassifyViewModel() {
        mApi = EnvUtils.graph().getLiveStreamService().createApi(KaraokeMusicService.class);
    }

    public LiveData<List<MusicClassify>> getClassifyLiveData() {
        return mClassifyLiveData;
    }

    public void loadClassifyList() {
        // Posted before subscribing, so it precedes whichever result code this request produces.
        mNetworkStatusLiveData.postValue(1001);
        register(mApi.getMusicClassifyList(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // A null response and an empty data list are both reported as 1004, and the
                    // category LiveData keeps its previous value.
                    if (response == null || CollectionUtils.isEmpty(response.getData())) {
                        mNetworkStatusLiveData.postValue(1004);
                        return;
                    }
                    mClassifyLiveData.postValue(response.getData());
                    // The list is posted first and then 1002. Any error from the request posts
                    // 1003 instead.
                    mNetworkStatusLiveData.postValue(1002);
                }, throwable -> mNetworkStatusLiveData.postValue(1003)));
    }
}
