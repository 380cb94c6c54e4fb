/*
 * Mirrors the IM unread message count into LiveData for the chat entry. The constructor subscribes
 * to the IM stream and passes the subscription to register; errors are dropped, so the LiveData
 * keeps its last value.
 */
package com.ss.android.ugc.live.main.tab.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import com.ss.android.ugc.core.depend.im.IM;
import com.ss.android.ugc.core.rxutils.RxViewModel;

public class ChatEntryViewModel extends RxViewModel {
    private MutableLiveData<Integer> unreadCount;
    private IM im;

    public LiveData<Integer> getUnreadCount() {
        return unreadCount;
    }

    private void updateUnreadCount(Integer count) {
        // LiveData.setValue must run on the main thread, so the IM stream has to deliver its
        // counts there.
        unreadCount.setValue(count);
    }

    public ChatEntryViewModel(IM im) {
        unreadCount = new MutableLiveData<>();
        this.im = im;
        register(im.getUnreadCount().subscribe(count -> updateUnreadCount(count), throwable -> {
        }));
    }
}
