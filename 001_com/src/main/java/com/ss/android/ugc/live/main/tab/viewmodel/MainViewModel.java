/*
 * Holds UI state shared by the main screen and its tabs. Current tab fragment class, login status,
 * drawer state, window focus, the switch-to-main event and the follow event are LiveData. Drawer
 * requests and clear-animation indexes go through PublishSubjects. The constructor seeds the login
 * status from isLogin and then follows user state changes, posting only a Login or Logout that
 * differs from the current value.
 */
package com.ss.android.ugc.live.main.tab.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.support.v4.app.Fragment;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.rxutils.RxViewModel;
import com.ss.android.ugc.core.utils.ObjectUtils;

import io.reactivex.subjects.PublishSubject;

public class MainViewModel extends RxViewModel {
    private MutableLiveData<Class> tabFragmentClass = new MutableLiveData<>();
    private MutableLiveData<IUserCenter.Status> userStatus = new MutableLiveData<>();
    private PublishSubject<Boolean> showDrawerSubject = PublishSubject.create();
    private PublishSubject<Integer> clearAnimationSubject = PublishSubject.create();
    private MutableLiveData<Boolean> drawerState = new MutableLiveData<>();
    private MutableLiveData<Boolean> windowFocusState = new MutableLiveData<>();
    private MutableLiveData<Boolean> switchMainEvent = new MutableLiveData<>();
    /**
     * While false, clearAnimation drops its events; nothing is queued for later.
     */
    private boolean observeClearAnimationFlag = false;
    private MutableLiveData<Boolean> followEvent = new MutableLiveData<>();

    public LiveData<Boolean> followEvent() {
        return followEvent;
    }

    public LiveData<Boolean> getDrawerState() {
        return drawerState;
    }

    public MutableLiveData<Boolean> getSwitchMainEvent() {
        return switchMainEvent;
    }

    public LiveData<Boolean> getWindowFocusState() {
        return windowFocusState;
    }

    public PublishSubject<Integer> observeClearAnimation() {
        return clearAnimationSubject;
    }

    public PublishSubject<Boolean> observeShowDrawer() { return showDrawerSubject; }

    public LiveData<Class> tabFragmentCls() {
        return tabFragmentClass;
    }

    public LiveData<IUserCenter.Status> userStatus() {
        return userStatus;
    }

    public void setObserveClearAnimation(boolean isObserve) {
        this.observeClearAnimationFlag = isObserve;
    }

    public void clearAnimation(int index) {
        if (observeClearAnimationFlag) {
            clearAnimationSubject.onNext(index);
        }
    }

    public void setDrawerState(boolean isOpen) {
        drawerState.setValue(isOpen);
    }

    public void showDrawer(boolean isShow) {
        showDrawerSubject.onNext(isShow);
    }

    public void updateSwitchMainEvent(boolean isMain) {
        switchMainEvent.setValue(isMain);
    }

    public void updateWindowFocusState(boolean hasFocus) {
        // postValue, so this may be called from any thread; observers get the value later on the
        // main thread.
        windowFocusState.postValue(hasFocus);
    }

    public void updateCurrentTabFragment(Fragment fragment) {
        if (fragment != null) {
            Class curr = tabFragmentClass.getValue();
            // Classes are compared, so a new instance of the same fragment class posts nothing.
            // getValue does not see a post still pending, so two quick calls can post the same
            // class twice.
            if (fragment.getClass() != curr) {
                tabFragmentClass.postValue(fragment.getClass());
            }
        }
    }

    public void updateFollowEvent(boolean isFollow) {
        // Unboxes the current value, which the constructor seeds so it is never null. A pending
        // postValue is not yet visible here.
        if (followEvent.getValue() != isFollow) {
            followEvent.postValue(isFollow);
        }
    }

    public MainViewModel(IUserCenter userCenter) {
        register(userCenter.currentUserStateChange()
                .filter(ObjectUtils::nonNull)
                .map(event -> event.getStatus())
                .filter(status -> status == IUserCenter.Status.Login || status == IUserCenter.Status.Logout)
                .filter(status -> userStatus.getValue() != status)
                .subscribe(status -> userStatus.postValue(status), throwable -> {
                }));

        // Seeded after subscribing; setValue requires the main thread, so the view model must be
        // built there.
        this.userStatus.setValue(userCenter.isLogin() ? IUserCenter.Status.Login : IUserCenter.Status.Logout);

        // Seeded so updateFollowEvent never unboxes null.
        this.followEvent.setValue(false);
        this.drawerState.setValue(false);
    }
}
