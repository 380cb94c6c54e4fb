/*
 * Loads and refreshes the enterprise and organization info for a media's detail view.
 * freshEnterprise queries the media detail on an io thread and publishes its EnterpriseInfo and
 * the author's OrgEntInfo on the main thread. updatePhone sends a change for the media with a
 * given type, publishes that type, then calls freshEnterprise so both info LiveData are reloaded.
 * Failures from either call land in the error LiveData.
 */
package com.ss.android.ugc.live.detail.vm;

import android.arch.lifecycle.MutableLiveData;

import com.bytedance.android.live.core.rxutils.RxViewModel;
import com.ss.android.ugc.core.model.media.EnterpriseInfo;
import com.ss.android.ugc.core.model.user.OrgEntInfo;
import com.ss.android.ugc.live.detail.vm.model.DetailOrgEntModel;
import com.ss.android.ugc.live.detail.vm.model.MediaDetailActionModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class DetailOrgEntViewModel extends RxViewModel {


    DetailOrgEntModel orgEntModel;
    private MediaDetailActionModel detailModel;

    private MutableLiveData<EnterpriseInfo> enterpriseInfo = new MutableLiveData<>();

    private MutableLiveData<OrgEntInfo> orgEntInfo = new MutableLiveData<>();

    private MutableLiveData<Throwable> error = new MutableLiveData<>();

    private MutableLiveData<Integer> operateType = new MutableLiveData<>();

    public DetailOrgEntViewModel(DetailOrgEntModel orgEntModel,
                                 MediaDetailActionModel detailModel) {
        this.orgEntModel = orgEntModel;
        this.detailModel = detailModel;

    }

    public MutableLiveData<EnterpriseInfo> getEnterpriseInfo() {
        return enterpriseInfo;
    }

    public MutableLiveData<Throwable> getError() {
        return error;
    }


    public MutableLiveData<Integer> getOperateType() {
        return operateType;
    }


    public MutableLiveData<OrgEntInfo> getOrgEntInfo() {
        return orgEntInfo;
    }


    /**
     * The label argument is always null here. OrgEntInfo is posted only when the media has an
     * author, so without one it keeps any earlier value.
     */
    public void freshEnterprise(long mediaId) {
        register(detailModel.queryDetail(mediaId, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(response -> response.data)
                .filter(media -> media != null)
                .subscribe(media -> {
                    getEnterpriseInfo().postValue(media.getEnterpriseInfo());
                    if (media.author != null) {
                        getOrgEntInfo().postValue(media.author.getOrgEntInfo());
                    }
                }, throwable -> error.setValue(throwable)));
    }

    /**
     * The media id is sent as a string; operateType receives the caller's type and is posted
     * before the reload starts.
     */
    public void updatePhone(long mediaId, int type) {
        register(orgEntModel.updatePhone(String.valueOf(mediaId), type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    operateType.postValue(type);
                    freshEnterprise(mediaId);
                }, throwable -> error.setValue(throwable)));
    }

}
