/*
 * Tracks whether a newest draft cover exists and exposes that as a Boolean LiveData, alongside the
 * cover itself. startDraftDetect, when its flag is true, subscribes this object to the draft
 * service and starts a load. After that, draft additions and updates reload the cover on an io
 * thread and publish the result on the main thread. Removals clear the cover at once, and
 * onCleared unsubscribes from the draft service.
 */
package com.ss.android.ugc.live.profile.publish.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.content.Context;

import com.bytedance.framework.monitor.core.exception.PushRecheckDialogConfig;
import com.ss.android.common.applog.GlobalContext;
import com.ss.android.ugc.core.rxutils.RxViewModel;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.live.shortvideo.DraftCoverEntity;
import com.ss.android.ugc.live.shortvideo.DraftCoverHelper;
import com.ss.android.ugc.live.shortvideo.bridge.provide.IDraftService;
import com.ss.android.ugc.live.shortvideo.proxy.client.ShortVideoClient;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PublishViewModel extends RxViewModel implements IDraftService.DraftServiceCallback {

    private DraftCoverEntity draftCoverEntity;

    @Override
    public void onDraftItemAdded() {
        // Both add and update reload the newest cover instead of using the changed item, so the
        // result always reflects the newest draft.
        Context context = ResourceUtils.getContext();
        loadDraftCover(context);
    }

    @Override
    public void onDraftItemUpdate() {
        Context context = ResourceUtils.getContext();
        loadDraftCover(context);
    }

    private void removeDraftCallback() {
        shortVideoClient.getShortVideoFunction().getIDraftService().removeDraftServiceCallback(this);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Errors from the draft service are caught here so they do not propagate out of onCleared.
        try {
            removeDraftCallback();
        } catch (Throwable e) {
            PushRecheckDialogConfig.ensureNotReachHere(e);
        }
    }

    @Override
    public void onDraftItemRemoved() {
        // The cached cover is cleared before posting false, so getDraftCoverEntity and hasDraft
        // give the same answer.
        draftCoverEntity = null;
        draftState.setValue(false);
    }

    public DraftCoverEntity getDraftCoverEntity() {
        return draftCoverEntity;
    }

    public LiveData<Boolean> hasDraft() {
        return draftState;
    }

    /**
     * Holds no value until the first load or removal, so observers receive nothing before
     * startDraftDetect has run with true.
     */
    private final MutableLiveData<Boolean> draftState = new MutableLiveData<>();
    private ShortVideoClient shortVideoClient;

    public PublishViewModel(ShortVideoClient shortVideoClient) {
        this.shortVideoClient = shortVideoClient;
    }

    private void loadDraftCover(Context context) {
        Observable.fromCallable(() -> {
            DraftCoverEntity coverEntity = null;
            try {
                coverEntity = DraftCoverHelper.inst(GlobalContext.getContext()).getNewestDraftCover();
            } catch (Throwable t) {
                // a failed lookup is treated as having no draft
            }
            // In RxJava 2 a null return from fromCallable is signalled as an error, so a missing
            // draft and a failed lookup both end in the handler below that posts false.
            return coverEntity;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(draftCoverEntity -> {
                    // This runs on the main thread because of observeOn, which setValue on
                    // MutableLiveData requires.
                    this.draftCoverEntity = draftCoverEntity;
                    draftState.setValue(this.draftCoverEntity != null);
                }, throwable -> {
                    draftState.setValue(false);
                });
    }

    public void startDraftDetect(Context context, boolean isLiveBroadcased) {
        // When the flag is false, no callback is registered and draftState stays unset.
        if (!isLiveBroadcased) return;
        // Removing before adding keeps a repeated call from leaving this model registered twice
        // with the draft service.
        removeDraftCallback();
        shortVideoClient.getShortVideoFunction().getIDraftService().addDraftServiceCallback(this);
        loadDraftCover(context);
    }

}
