/*
 * Loads the full singer list, grouped into SingerClassify entries, from KaraokeSingerService in
 * one request and publishes it. Progress goes to the inherited status stream, using the codes the
 * base class assigns to loadType 1 directly rather than through the load helpers.
 */
package com.ss.android.ugc.live.shortvideo.hostkaraoke.vm;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import com.bytedance.common.utility.collection.CollectionUtils;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.network.provider.NetworkComponent;
import com.ss.android.ugc.live.shortvideo.hostkaraoke.model.SingerClassify;
import com.ss.android.ugc.live.shortvideo.hostkaraoke.service.KaraokeSingerService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class KaraokeSingerViewModel extends BaseKaraokeViewModel {
    private MutableLiveData<List<SingerClassify>> mSingerClassifyLiveData = new MutableLiveData<>();
    /**
     * The service proxy is created once per ViewModel from the shared network component's Retrofit
     * instance.
     */
    private KaraokeSingerService mApi = GraphProvider.binding(NetworkComponent.class).retrofit().create(KaraokeSingerService.class);

    public LiveData<List<SingerClassify>> getSingerClassifyLiveData() {
        return mSingerClassifyLiveData;
    }

    public void fetchSingerList() {
        // 1001 is posted before subscribing. The result then posts 1002 after the list, 1004 for a
        // null or empty list, or 1003 on error.
        mNetworkStatusLiveData.postValue(1001);
        register(mApi.getAllSingerList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> {
                            // On the empty path the classify LiveData is not touched, so an
                            // earlier list stays as its value.
                            if (response == null || CollectionUtils.isEmpty(response.data)) {
                                mNetworkStatusLiveData.postValue(1004);
                            } else {
                                // The list is posted ahead of status 1002, so the data update is
                                // queued first.
                                mSingerClassifyLiveData.postValue(response.data);
                                mNetworkStatusLiveData.postValue(1002);
                            }
                        },throwable -> {
                            // An error posts only 1003 and leaves any earlier singer list in
                            // place.
                            mNetworkStatusLiveData.postValue(1003);

                        })
        );
    }

}
