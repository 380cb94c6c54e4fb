/*
 * Pages a user's follow list, fetching through the repository and keeping loaded users' follow
 * status in step with the user center. The constructor starts the user-center subscription, so a
 * follow change made elsewhere updates the matching loaded row on the main thread. Two LiveData
 * flags, both starting false, let the view react to a hotsoon click and to the loading spinner of
 * a delayed fetch.
 */
package com.ss.android.ugc.live.notice.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.paging.viewmodel.PagingViewModel;
import com.ss.android.ugc.live.notice.repository.IFollowListRepository;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class FollowListViewModel extends PagingViewModel<User> {
    IFollowListRepository followListRepository;
    IUserCenter userCenter;
    long userId;

    public IFollowListRepository getFollowListRepository() {
        return followListRepository;
    }

    public IUserCenter getUserCenter() {
        return userCenter;
    }

    public long getUserId() {
        return userId;
    }

    private MutableLiveData<Boolean> hotsoonState;

    private MutableLiveData<Boolean> loadingState;

    public LiveData<Boolean> hotsoon() {

        return hotsoonState;
    }

    public LiveData<Boolean> showLoading() {

        return loadingState;
    }

    /**
     * Compares the stored userId against the logged-in id; userId is 0 until setUserId runs.
     */
    public boolean isCurrentUser() {
        return userId == userCenter.currentUserId();
    }

    /**
     * postValue may be called from any thread, and observers receive true on the main thread.
     */
    public void postHotsoonClick() {
        this.hotsoonState.postValue(true);
    }
    /**
     * Only a loaded row whose follow status differs is changed, so a repeated identical event
     * causes no adapter refresh; errors go to the no-op consumer.
     */
    private void removeListingObservers() {
        this.register(this.userCenter.observerUser()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        user -> {
                            User u = find(it -> it.getId() == user.getId());
                            if (null != u && user.getFollowStatus() != u.getFollowStatus()) {
                                u.setFollowStatus(user.getFollowStatus());
                                updateAdapterItem(indexOf(u));
                            }
                        }, NoOpErrorConsumer.INSTANCE));
    }
    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void fetch(HashMap<String, String> params) {
        register(followListRepository.fetchFollowList(params));
    }
  
    public FollowListViewModel(IFollowListRepository followListRepository, IUserCenter userCenter) {
        this.followListRepository = followListRepository;
        this.userCenter = userCenter;
        hotsoonState = new MutableLiveData();
        hotsoonState.setValue(false);
        loadingState = new MutableLiveData();
        loadingState.setValue(false);
        removeListingObservers();    }

    /**
     * Must run on the main thread because it uses setValue; the loading flag goes true now and
     * back to false when the timer fires, e.g. sec 3 gives a three-second spinner.
     */
    public void fetchDelay(HashMap<String, String> params, int sec) {
        loadingState.setValue(true);

        register( Observable.timer(sec, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(l -> {
                    followListRepository.fetchFollowList(params);
                    loadingState.setValue(false);
                }));
    }

}
