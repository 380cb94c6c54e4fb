/*
 * Loads the music category list through a Retrofit-built KaraokeMusicService and publishes it.
 * Progress goes to the inherited status stream, using the same codes the base class assigns to
 * loadType 1.
 */
package com.ss.android.ugc.live.shortvideo.hostkaraoke.vm;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import com.bytedance.common.utility.collection.CollectionUtils;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.network.provider.NetworkComponent;
import com.ss.android.ugc.live.shortvideo.hostkaraoke.model.MusicClassify;
import com.ss.android.ugc.live.shortvideo.hostkaraoke.service.KaraokeMusicService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class KaraokeClassifyViewModel extends BaseKaraokeViewModel {
    private MutableLiveData<List<MusicClassify>> mClassifyLiveData = new MutableLiveData<>();
    /**
     * The service proxy is built once per ViewModel from the shared network component's Retrofit
     * instance.
     */
    private KaraokeMusicService mApi = GraphProvider.binding(NetworkComponent.class).retrofit().create(KaraokeMusicService.class);


    public LiveData<List<MusicClassify>> getClassifyLiveData() {
        return mClassifyLiveData;
    }

    public void loadClassifyList(){
        // Posts 1001 before subscribing, which matches onLoadStart(1). The request then runs on
        // the io scheduler, and its result is handled on the main thread.
        mNetworkStatusLiveData.postValue(1001);
        register(mApi.getMusicClassifyList(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> {
                            // A null response and an empty data list both count as empty. Both
                            // post 1004 without touching the category LiveData, so it keeps any
                            // earlier list.
                            if (response == null || CollectionUtils.isEmpty(response.data)) {
                                mNetworkStatusLiveData.postValue(1004);
                            } else {
                                // The list is posted before status 1002, so the data update is
                                // queued ahead of the success code.
                                mClassifyLiveData.postValue(response.data);
                                mNetworkStatusLiveData.postValue(1002);
                            }
                        },
                        throwable -> mNetworkStatusLiveData.postValue(1003)
                )
        );
    }

}
