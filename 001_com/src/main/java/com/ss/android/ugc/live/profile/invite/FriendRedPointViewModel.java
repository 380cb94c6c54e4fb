/*
 * Drives two friend badges: a plain dot from the invite repository and a number from the
 * new-friend count. start sets the dot from shouldShow and listens for positive counts, which are
 * delivered on the main thread. onShow hides both badges and clears the stored count. LiveData
 * setValue calls here need the main thread.
 */
package com.ss.android.ugc.live.profile.invite;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import com.ss.android.ugc.core.rxutils.RxViewModel;
import com.ss.android.ugc.live.contacts.ContactsUploadManager;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class FriendRedPointViewModel extends RxViewModel {
    private ContactsUploadManager friendRepository;
    private InviteRedPointRepository inviteRepository;
    private MutableLiveData<Integer> numDotLiveData = new MutableLiveData<>();
    private MutableLiveData<Boolean> pointDotLiveData = new MutableLiveData<>();

    public LiveData<Integer> numDot() {
        return numDotLiveData;
    }

    public LiveData<Boolean> pointDot() {
        return pointDotLiveData;
    }

    public void onShow() {
        pointDotLiveData.setValue(false);
        numDotLiveData.setValue(0);
        friendRepository.clearNewFriendCount();
    }

    public void start() {
        register(friendRepository.newFriendCount().observeOn(AndroidSchedulers.mainThread())
                .filter(newFriendCount -> newFriendCount != null && newFriendCount.getRecommendNewCount() > 0)
                .subscribe(newFriendCount -> {
                    // A count shows only while the dot value is set and false; a null or true
                    // value drops the count.
                    if (pointDotLiveData.getValue() != null && !pointDotLiveData.getValue()) {
                        numDotLiveData.setValue(newFriendCount.getRecommendNewCount());
                    }
                }, NoOpConsumer.IGNORE));

        // Only the start-time result of shouldShow is used; later repository changes do not update
        // this value.
        pointDotLiveData.setValue(inviteRepository.shouldShow());
    }

    public FriendRedPointViewModel(ContactsUploadManager friendRepository, InviteRedPointRepository inviteRepository) {
        this.friendRepository = friendRepository;
        this.inviteRepository = inviteRepository;
    }
}
