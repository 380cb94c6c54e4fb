/*
 * Loads the karaoke home page data: a banner list whose progress is reported with type-1 status
 * codes, and popular-song info that is published without touching the status LiveData. The two
 * loads are independent. Each call starts a new request whose subscription is registered with the
 * base class for disposal.
 */
package com.ss.android.ugc.live.shortvideo.music.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import com.bytedance.common.utility.collection.CollectionUtils;
import com.ss.android.ugc.live.shortvideo.ksong.response.KSongHotResp;
import com.ss.android.ugc.live.shortvideo.music.model.Banner;
import com.ss.android.ugc.live.shortvideo.music.model.KaraokeResponse;
import com.ss.android.ugc.live.shortvideo.music.network.KaraokeMusicService;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class KaraokeMusicViewModel extends BaseKaraokeViewModel {

    private MutableLiveData<List<Banner>> mBannerListLiveData = new MutableLiveData<>();
    private MutableLiveData<KSongHotResp> mPopularInfoLiveData = new MutableLiveData<>();
    private KaraokeMusicService mApi;

    public KaraokeMusicViewModel() {
        mApi = EnvUtils.graph().getLiveStreamService().createApi(KaraokeMusicService.class);
    }

    public LiveData<List<Banner>> getBannerListLiveData() {
        return mBannerListLiveData;
    }

    public LiveData<KSongHotResp> getPopularInfoLiveData() {
        return mPopularInfoLiveData;
    }

    public void loadBannerList() {
        // Same sequence as the category load: 1001 now, then exactly one of 1002, 1003 or 1004
        // when the request ends, unless the subscription is disposed first.
        mNetworkStatusLiveData.postValue(1001);
        register(mApi.getBannerList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response == null || CollectionUtils.isEmpty(response.getData())) {
                        mNetworkStatusLiveData.postValue(1004);
                        return;
                    }
                    mBannerListLiveData.postValue(response.getData());
                    mNetworkStatusLiveData.postValue(1002);
                }, throwable -> mNetworkStatusLiveData.postValue(1003)));
    }

    public void loadKaraokePopularInfo() {
        register(mApi.getPopularInfo()
                .map(KaraokeResponse::getData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> mPopularInfoLiveData.postValue(resp), throwable -> {
                }));
    }
}
