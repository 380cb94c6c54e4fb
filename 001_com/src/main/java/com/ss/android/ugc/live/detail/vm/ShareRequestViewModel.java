/*
 * Sends a share request for a media item and publishes the result as LiveData. share first checks
 * the media through handleMedia, then subscribes to the model's request. The resulting
 * DetailAction is posted into shareResults, errors go to ApiErrorHelper, and the subscription is
 * passed to RxViewModel's register.
 */
package com.ss.android.ugc.live.detail.vm;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.content.Context;

import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.dialog2.ApiErrorHelper;
import com.ss.android.ugc.core.model.media.DetailAction;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.rxutils.RxViewModel;
import com.ss.android.ugc.live.detail.vm.model.MediaDetailActionModel;

import io.reactivex.functions.Consumer;

public class ShareRequestViewModel extends RxViewModel {
    private MediaDetailActionModel shareModel;
    private MutableLiveData<DetailAction> shareResults = new MutableLiveData<>();

    public LiveData<DetailAction> shareResult() {
        return shareResults;
    }

    public ShareRequestViewModel(MediaDetailActionModel shareModel) {
        this.shareModel = shareModel;
    }

    /**
     * Returns true when the caller should stop: for null media, after the deleted toast, or after
     * the missing-video toast when checkVideo is set. It returns false only for usable media.
     */
    public boolean handleMedia(Media media, boolean checkVideo, Context context) {
        boolean handled = true;
        if (media != null) {
            if (media.isDeleted()) {
                IESUIUtils.displayToast(context, R.string.jw0);
            } else if (media.getVideoModel() == null && checkVideo) {
                IESUIUtils.displayToast(context, R.string.jw1);
            } else {
                handled = false;
            }
        }
        return handled;
    }

    public void share(Media media, Context context, String shareId) {
        // checkVideo is true here, so media without a video model never reaches the request.
        if (handleMedia(media, true, context)) return;
        if (media != null) {
            register(shareModel.share(media.getId(), shareId)
                    .subscribe(DetailActionPoster.create(shareResults),
                            (Consumer<Throwable>) throwable -> ApiErrorHelper.handleException(context, throwable)));
        }
    }
}
