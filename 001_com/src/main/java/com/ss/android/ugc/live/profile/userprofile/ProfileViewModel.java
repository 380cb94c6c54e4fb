/*
 * Holds the profile screen's state for observers: a user loaded first from cache and then from the
 * network, load errors, a red-dot flag read from shared preferences, recommended users, and a
 * stream of the signed-in user's profile info. Each query subscribes to the repository or the user
 * center, hands the subscription to register, and pushes results into LiveData or the
 * PublishSubject. queryRecUser and queryMyProfileV2Info share one busy flag, so only one of the
 * two can be in flight at a time.
 */
package com.ss.android.ugc.live.profile.userprofile;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bytedance.common.utility.persistent.SharedPrefsEditorCompat;
import com.bytedance.ies.utility.SharedPrefHelper;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.rxutils.RxViewModel;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.live.detail.preprofile.PreProfileMonitor;
import com.ss.android.ugc.live.profile.myprofile.model.MyProfileInfo;
import com.ss.android.ugc.live.profile.userprofile.data.RecommendUser2;
import com.ss.android.ugc.live.profile.userprofile.repository.UserProfileRepository;

import io.reactivex.subjects.PublishSubject;

import java.util.List;

public class ProfileViewModel extends RxViewModel {
    private MutableLiveData<IUser> userLiveData = new MutableLiveData();
    private MutableLiveData<Throwable> errorLiveData = new MutableLiveData();
    private MutableLiveData<Boolean> shouldShowRedPointLiveData = new MutableLiveData();
    private MutableLiveData<List<RecommendUser2>> recUsersLiveData = new MutableLiveData();
    private MutableLiveData<Throwable> recUsersErrorLiveData = new MutableLiveData();
    /**
     * Set before a query starts and cleared on its success or error; while true, calls to either
     * query method return at once without sending a request.
     */
    private boolean isQuerying = false;
    private IUserCenter iUserCenter;
    private UserProfileRepository profileRepository;
    private PreProfileMonitor preProfileManager;
    /**
     * A PublishSubject replays nothing, so only observers already subscribed when a result arrives
     * receive it.
     */
    private PublishSubject<MyProfileInfo> myProfileV2Subject = PublishSubject.create();

    public ProfileViewModel(IUserCenter iUserCenter, UserProfileRepository profileRepository, PreProfileMonitor preProfileManager) {
        this.iUserCenter = iUserCenter;
        this.profileRepository = profileRepository;
        this.preProfileManager = preProfileManager;
    }

    public LiveData<IUser> user() {
        return this.userLiveData;
    }

    public LiveData<Throwable> error() {
        return this.errorLiveData;
    }

    public LiveData<Boolean> getShouldShowRedPoint() {
        return this.shouldShowRedPointLiveData;
    }

    public void checkRedPoint() {
        boolean isBindPhoneShowRedPoint = ResourceUtils.getContext().getSharedPreferences("myprofile", 0).getBoolean("isNeedRp_bindPhone_first", false);
        boolean isFeedbackRedPointShow = SharedPrefHelper.from(ResourceUtils.getContext().getApplicationContext()).getBoolean("default_feedback_reddot_is_show", false);
        // The dot shows if either preference is set; both default to false when absent. postValue
        // lets this run off the main thread.
        this.shouldShowRedPointLiveData.postValue(isBindPhoneShowRedPoint || isFeedbackRedPointShow);
    }

    public LiveData<List<RecommendUser2>> getRecUsers() {
        return this.recUsersLiveData;
    }

    public LiveData<Throwable> getRecUsersError() {
        return this.recUsersErrorLiveData;
    }

    public void queryRecUser(long userId) {
        if (!this.isQuerying) {
            this.isQuerying = true;
            // Success and error both clear the busy flag, so a failed request does not block later
            // queries.
            register(this.profileRepository.queryRecUser(userId).subscribe(it -> {
                this.isQuerying = false;
                this.recUsersLiveData.setValue(it);
            }, it -> {
                this.isQuerying = false;
                this.recUsersErrorLiveData.setValue(it);
            }));
        }
    }

    public PublishSubject<MyProfileInfo> getMyProfileV2Info() {
        return this.myProfileV2Subject;
    }

    public void queryMyProfileV2Info(String encryptedId) {
        // A null or empty encryptedId returns without touching the busy flag.
        if (!this.isQuerying && !TextUtils.isEmpty(encryptedId)) {
            this.isQuerying = true;
            register(this.profileRepository.queryMyProfileV2Info(encryptedId).subscribe(data -> {
                this.isQuerying = false;
                // Only publish if the account has not changed meanwhile
                if (encryptedId.equals(this.iUserCenter.currentEncryptedId())) {
                    this.myProfileV2Subject.onNext(data);
                }
            }, throwable -> this.isQuerying = false));
        }
    }

    public void updateSPtoBindPhone(boolean status) {
        SharedPreferences.Editor editor = ResourceUtils.getContext().getSharedPreferences("myprofile", 0).edit();
        editor.putBoolean("isNeedRp_bindPhone_first", status);
        SharedPrefsEditorCompat.apply(editor);
        // Posts the new status alone; a later checkRedPoint combines it again with the feedback
        // flag.
        this.shouldShowRedPointLiveData.postValue(status);
    }

    public void dislikeUser(long userId, long recUserId) {
        // Both the result and any error are dropped, so nothing observes the outcome of the
        // dislike.
        register(this.profileRepository.dislikeUser(userId, recUserId).subscribe(result -> {
        }, throwable -> {
        }));
    }

    public void search(long userId, String fromGroup) {
        IUser localUser = this.iUserCenter.getCacheUser(userId);
        // The cached user is published at once with setValue, which requires the main thread; a
        // non-null network user later replaces it and is written back through iUserCenter.update.
        this.userLiveData.setValue(localUser);
        register(this.iUserCenter.search(userId, fromGroup).subscribe(result -> {
            if (result != null && result.getUser() != null) {
                this.userLiveData.setValue(result.getUser());
                this.iUserCenter.update(result.getUser());
            }
        }, throwable -> this.errorLiveData.setValue(throwable)));
        if (this.iUserCenter.getPreQuery(userId)) {
            this.preProfileManager.usePrefetchUser(userId);
        }
    }
}
