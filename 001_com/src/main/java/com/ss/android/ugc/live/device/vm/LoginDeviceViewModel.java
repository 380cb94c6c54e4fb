/*
 * View model for the login device screen. start() takes a paging listing from the repository and
 * registers it. deleteDeviceInfo removes a device through the repository and then drops its row
 * from the loaded list. The progress and error LiveData let the screen show a dialog while a
 * delete runs and report failures. The first successful network status sends a page-view event,
 * and pvSent guards it so it is sent at most once per view model.
 */
package com.ss.android.ugc.live.device.vm;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import com.ss.android.ugc.core.paging.PagingListing;
import com.ss.android.ugc.core.paging.viewmodel.PagingViewModel;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.device.model.entity.DeviceInfo;
import com.ss.android.ugc.live.device.model.entity.DeviceListItem;
import com.ss.android.ugc.live.device.model.repository.DeviceRepository;

public class LoginDeviceViewModel extends PagingViewModel<DeviceListItem> {

    private MutableLiveData<Exception> errorData = new MutableLiveData<>();
    private MutableLiveData<Boolean> progressData = new MutableLiveData<>();
    private DeviceRepository repository;

    /**
     * Set by the first successful load, so later successes such as a refresh send no further
     * page-view event.
     */
    private boolean pvSent;

    public LiveData<Exception> error() {
        return errorData;
    }

    public LiveData<Boolean> progressDialog() {
        return progressData;
    }

    private void removeListingObservers() {
        if (!pvSent) {
            pvSent = true;
            V3Utils.newEvent(V3Utils.TYPE.PV, "account", "login_account_management").submit("moment");
        }
    }

    public void start() {
        PagingListing<DeviceListItem> listing = repository.getLoginDeviceInfo();

        register(listing);

        // observeForever keeps this observer attached without any lifecycle owner, so it reacts to
        // every status change of this listing.
        listing.getNetworkStat()
                .observeForever(networkStatus -> {
                    if (networkStatus.isSuccess()) {
                        removeListingObservers();
                    }
                });
    }

    public LoginDeviceViewModel(DeviceRepository repository) {
        this.repository = repository;
    }

    public void deleteDeviceInfo(long id) {

        progressData.setValue(true);
        register(repository.deleteDevice(id)
                .subscribe(devices -> {
                    // On success, the device row whose did matches the id is found in the loaded
                    // list and removed. The progress flag is cleared on both the success path and
                    // the error path.
                    DeviceListItem item = listing().find(it -> isDeviceItem(it, id));
                    listing().remove(item);
                    progressData.setValue(false);
                }, e -> {
                    // Throwables that are not Exceptions, such as Errors, are not posted as
                    // errors, but they still end the progress state.
                    if (e instanceof Exception) {
                        errorData.postValue((Exception) e);
                    }
                    progressData.setValue(false);
                }));
    }

    // type 2 marks a device entry
    private static boolean isDeviceItem(DeviceListItem it, long id) {
        // Null items and non-device rows never match, so a title row is never removed; only a
        // device row whose DeviceInfo did equals the id matches.
        if (it == null || it.type != 2) {
            return false;
        }
        DeviceInfo info = (DeviceInfo) it.data;
        return info != null && info.getDid() == id;
    }
}
