/*
 * Drives the video pendant on the detail screen through three server calls, each publishing to its
 * own LiveData. getVideoPendantReward fetches a reward, getFragmentOpenResponse fetches the widget
 * message to show, and updateSetting forces a settings refresh. Only the reward call reports
 * errors, through errorResult; the other two drop failures silently, so their observers receive
 * nothing.
 */
package com.ss.android.ugc.live.detail.vm;

import android.arch.lifecycle.MutableLiveData;

import com.ss.android.ugc.core.rxutils.RxViewModel;
import com.ss.android.ugc.core.setting.ISettingService;
import com.ss.android.ugc.live.detail.videopendant.model.PendantReward;
import com.ss.android.ugc.live.detail.videopendant.model.VideoPendantMessage;
import com.ss.android.ugc.live.detail.vm.model.VideoPendantModel;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class DetailVideoPendantViewModel extends RxViewModel {
    private VideoPendantModel pendantModel;
    private MutableLiveData<PendantReward> videoPendantResult;
    private MutableLiveData<Throwable> errorResult;
    private MutableLiveData<VideoPendantMessage> showVideoPendantResult;
    private MutableLiveData<Boolean> settingUpdateResult;
    private ISettingService settingService;

    public MutableLiveData<Throwable> getErrorResult() {
        return errorResult;
    }

    public MutableLiveData<Boolean> getSettingUpdateResult() {
        return settingUpdateResult;
    }

    public MutableLiveData<VideoPendantMessage> getShowVideoPendantResult() {
        return showVideoPendantResult;
    }

    public MutableLiveData<PendantReward> videoPendantResult() {
        return videoPendantResult;
    }

    /**
     * Publishes the reward only when the response and its data exist and isFirst is true. In that
     * case it also forces a settings refresh whose outcome is ignored, and it publishes the reward
     * without waiting for that refresh.
     */
    public void getVideoPendantReward() {
        register(pendantModel.getVideoPendantReward()
                .subscribe(response -> {
                    if (response != null && response.data != null) {
                        if (response.data.isFirst) {
                            register(settingService.forceUpdateSetting()
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe((data) -> {
                                    }, throwable -> {
                                    }));
                            videoPendantResult.setValue(response.data);
                        }
                    }
                }, throwable -> errorResult.setValue(throwable)));
    }

    /**
     * settingUpdateResult only ever receives true; a failed refresh leaves it unchanged.
     */
    public void updateSetting() {
        register(settingService.forceUpdateSetting()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((data) -> {
                    settingUpdateResult.setValue(true);
                }, throwable -> {
                }));
    }

    /**
     * showCount is passed through to the server; the widget is published only when the data
     * reports isSuccess.
     */
    public void getFragmentOpenResponse(int showCount) {
        register(pendantModel.getFragmentOpenResponse(showCount)
                .subscribe(response -> {
                            if (response != null && response.data != null
                                    && response.data.isSuccess()) {
                                showVideoPendantResult.setValue(response.data.getWidget());
                            }
                        },
                        throwable -> {
                        }));
    }

    public DetailVideoPendantViewModel(final VideoPendantModel pendantModel, ISettingService settingService) {
        this.pendantModel = pendantModel;
        videoPendantResult = new MutableLiveData<>();
        errorResult = new MutableLiveData<>();
        showVideoPendantResult = new MutableLiveData<>();
        settingUpdateResult = new MutableLiveData<>();
        this.settingService = settingService;
    }
}
