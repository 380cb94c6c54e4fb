/*
 * Loads all singer categories in one request and publishes the category list, posting type-1
 * status codes directly: 1001 when the call starts, then 1004 for a null or empty result, 1002
 * after the list is posted, or 1003 on error.
 */
package com.ss.android.ugc.live.shortvideo.music.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import com.bytedance.common.utility.collection.CollectionUtils;
import com.ss.android.ugc.live.shortvideo.music.model.SingerClassify;
import com.ss.android.ugc.live.shortvideo.music.network.KaraokeSingerService;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class KaraokeSingerViewModel extends BaseKaraokeViewModel {

    private MutableLiveData<List<SingerClassify>> mSingerClassifyLiveData = new MutableLiveData<>();
    private KaraokeSingerService mApi;

    public KaraokeSingerViewModel() {
        mApi = EnvUtils.graph().getLiveStreamService().createApi(KaraokeSingerService.class);
    }

    public LiveData<List<SingerClassify>> getSingerClassifyLiveData() {
        return mSingerClassifyLiveData;
    }

    public void fetchSingerList() {
        // Posted before subscribing, so it always precedes this request's result code.
        mNetworkStatusLiveData.postValue(1001);
        register(mApi.getAllSingerList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // An empty result leaves the previous category list in place and only changes
                    // the status.
                    if (response == null || CollectionUtils.isEmpty(response.getData())) {
                        mNetworkStatusLiveData.postValue(1004);
                        return;
                    }
                    mSingerClassifyLiveData.postValue(response.getData());
                    mNetworkStatusLiveData.postValue(1002);
                }, throwable -> mNetworkStatusLiveData.postValue(1003)));
    }
}
