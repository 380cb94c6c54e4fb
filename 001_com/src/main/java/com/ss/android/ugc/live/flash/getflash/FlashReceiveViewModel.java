/*
 * Keeps two LiveData values in step with a FlashRepository for observers. The constructor fills
 * the flash count from FlashInfoHolder at once, then subscribes to the repository's info and
 * collect-result streams and copies each response's data into the matching LiveData. The public
 * methods only start repository requests, and the results come back through those subscriptions.
 */
package com.ss.android.ugc.live.flash.getflash;

import android.arch.lifecycle.MutableLiveData;

import com.ss.android.ugc.core.model.Response;
import com.ss.android.ugc.core.rxutils.RxViewModel;
import com.ss.android.ugc.live.flash.base.model.FlashCountInfo;
import com.ss.android.ugc.live.flash.base.model.FlashReceiveResponse;

import io.reactivex.functions.Consumer;

public class FlashReceiveViewModel extends RxViewModel {
    private FlashRepository repository;

    /**
     * Starts with the FlashInfoHolder value, and each later emission of repository.getFlashInfo()
     * replaces it.
     */
    private MutableLiveData<FlashCountInfo> flashInfo= new MutableLiveData<>();
    public MutableLiveData<FlashReceiveResponse> getFlashCollectInfoPublish() {
        return flashCollectInfo;
    }

    /**
     * Set from the data of each response that repository.getFlashGetResult() emits.
     */
    private MutableLiveData<FlashReceiveResponse> flashCollectInfo = new MutableLiveData<>();

    public MutableLiveData<FlashCountInfo> getFlashInfo() {
        return flashInfo;
    }

    @Override
    public void onCleared() {
        super.onCleared();
    }


    /**
     * Takes couponId first but passes channelId first to the repository, so callers must keep this
     * method's order.
     */
    public void getFlashGift(String couponId, long channelId) {
        repository.getFlashGift(channelId, couponId);
    }

    public FlashReceiveViewModel(FlashRepository repository) {
        this.repository = repository;
        flashInfo.setValue(FlashInfoHolder.Companion.getFlashInfo());
        // The subscriptions are handed to register and are not disposed here, since onCleared only
        // calls super.
        register(repository.getFlashInfo()
                .subscribe((Consumer<Response>) response -> ((MutableLiveData) flashInfo).setValue(response.data)));
        register(repository.getFlashGetResult()
                .subscribe((Consumer<Response>) response -> ((MutableLiveData) flashCollectInfo).setValue(response.data)));
    }
    public void queryFlameInfo(long channelId, String couponId) {
        repository.queryFlashInfo(channelId, couponId);
    }
}
