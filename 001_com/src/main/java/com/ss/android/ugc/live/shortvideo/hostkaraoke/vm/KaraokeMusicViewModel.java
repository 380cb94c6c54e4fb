/*
 * Drives two independent loads on KaraokeMusicService. The first is the banner list, which reports
 * progress on the inherited status stream. The second is the popular-song info, which reports no
 * status at all. Each call registers its subscription, so clearing the ViewModel cancels it. The
 * two loads share no state and can be called in any order.
 */
package com.ss.android.ugc.live.shortvideo.hostkaraoke.vm;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import com.bytedance.common.utility.collection.CollectionUtils;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.network.provider.NetworkComponent;
import com.ss.android.ugc.live.shortvideo.hostkaraoke.model.Banner;
import com.ss.android.ugc.live.shortvideo.hostkaraoke.response.KSongHotResp;
import com.ss.android.ugc.live.shortvideo.hostkaraoke.service.KaraokeMusicService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class KaraokeMusicViewModel extends BaseKaraokeViewModel {
    private MutableLiveData<List<Banner>> mBannerListLiveData = new MutableLiveData<>();
    private MutableLiveData<KSongHotResp> mPopularInfoLiveData = new MutableLiveData<>();
    private KaraokeMusicService mApi = GraphProvider.binding(NetworkComponent.class).retrofit().create(KaraokeMusicService.class);

    public LiveData<List<Banner>> getBannerListLiveData() {
        return mBannerListLiveData;
    }

    public LiveData<KSongHotResp> getPopularInfoLiveData() {
        return mPopularInfoLiveData;
    }

    public void loadBannerList(){
        // Status follows the loadType 1 codes: 1001 at start, 1002 after the banners are posted,
        // 1004 for a null or empty list, and 1003 on error.
        mNetworkStatusLiveData.postValue(1001);
        register(mApi.getBannerList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> {
                            if (response == null || CollectionUtils.isEmpty(response.data)) {
                                mNetworkStatusLiveData.postValue(1004);
                            } else {
                                // Banners are only replaced on a non-empty result, so an empty or
                                // failed reload keeps the previous banners.
                                mBannerListLiveData.postValue(response.data);
                                mNetworkStatusLiveData.postValue(1002);
                            }
                        },
                        throwable -> mNetworkStatusLiveData.postValue(1003)
                )
        );
    }

    /**
     * Unlike loadBannerList, this method posts no status codes and swallows errors, so a failed
     * request leaves the popular info LiveData unchanged.
     */
    public void loadKaraokePopularInfo() {
        register(mApi.getPopularInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> {
                            // The data is posted without an empty check, so observers receive
                            // whatever the response carries.
                            mPopularInfoLiveData.postValue(response.data);
                        },
                        throwable -> {
                        }
                )
        );
    }
}
