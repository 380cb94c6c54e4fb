/*
 * Combines a set of red point repositories into one profile red dot, which shows when a user is
 * logged in and at least one repository asks for it. The value is recomputed on repository status
 * changes, login or logout, settings loads, clicks and each redPoint() call. It is posted only
 * when it differs from the current value. Clicks and clearing are passed on to every repository.
 */
package com.ss.android.ugc.live.main.redpoint.vm;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.rxutils.RxViewModel;
import com.ss.android.ugc.core.setting.ISettingService;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.main.redpoint.repository2.RedPointRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Set;

public class ProfileRedPointViewModel extends RxViewModel {
    private MutableLiveData<Boolean> redPointLiveData = new MutableLiveData<>();
    private Set<RedPointRepository> providers;
    private IUserCenter userCenter;
    private boolean redPointSubscribed;
    private ISettingService settingService;

    /**
     * Recomputes before returning. The subscribe call does nothing once the constructor has
     * subscribed.
     */
    public LiveData<Boolean> redPoint() {
        refreshRedPoint();
        subscribeRedPointChanges();
        return redPointLiveData;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        for (RedPointRepository profileRedPointProvider : providers) {
            if (profileRedPointProvider != null) {
                profileRedPointProvider.onCleared();
            }
        }
    }

    /**
     * Lets each repository mark its dot as read, then recomputes so the dot can go away.
     */
    public void onClick() {
        for (RedPointRepository profileRedPointProvider : providers) {
            if (profileRedPointProvider != null) {
                profileRedPointProvider.onClickRedPoint();
            }
        }
        refreshRedPoint();
    }

    private void refreshRedPoint() {
        boolean redPoint = computeRedPoint();
        // postValue delivers later on the main thread, so getValue may still hold the old value
        // when two refreshes run close together.
        if ((redPointLiveData.getValue() == null || redPointLiveData.getValue() != redPoint)) {
            redPointLiveData.postValue(redPoint);
        }
    }

    private boolean computeRedPoint() {
        if (!userCenter.isLogin()) {
            return false;
        }

        if (providers != null) {
            for (RedPointRepository repository : providers) {
                // Stops at the first repository that wants the dot and logs its name. With several
                // such repositories, which name is logged depends on the set's iteration order.
                if (repository != null && repository.shouldShowRedPoint()) {
                    V3Utils.newEvent()
                            .put("from", repository.getName())
                            .submit("debug_profile_red_point");
                    return true;
                }
            }
        }

        return false;
    }

    private void subscribeRedPointChanges() {
        // The flag keeps one set of subscriptions, since both the constructor and redPoint() call
        // this.
        if (!redPointSubscribed) {
            redPointSubscribed = true;
            for (RedPointRepository provider : providers) {
                if (provider != null && provider.redPointStatusChange() != null) {
                    register(provider.redPointStatusChange()
                            .subscribe(aBoolean -> refreshRedPoint(), RedPointStatusErrorConsumer.INSTANCE));
                }
            }
            // Update events are ignored; only login and logout can change the result.
            register(userCenter.currentUserStateChange()
                    .filter(event -> event.isLogin() || event.isLogOut())
                    .subscribe(event -> refreshRedPoint(), UserStateErrorConsumer.INSTANCE));
            register(settingService.settingsLoadedEvent()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(o -> {
                        refreshRedPoint();
                    }, SettingsLoadedErrorConsumer.INSTANCE));
        }
    }

    public ProfileRedPointViewModel(IUserCenter userCenter, Set<RedPointRepository> providers, ISettingService settingService) {
        this.userCenter = userCenter;
        this.providers = providers;
        this.settingService = settingService;
        subscribeRedPointChanges();
    }
}
