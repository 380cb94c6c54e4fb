/*
 * Wraps two app API calls: the new-friend count and the contact upload. Both run on the io
 * scheduler and deliver on the main thread. The count call unwraps the response body, while the
 * upload first serializes the contact list to JSON with the injected Gson.
 */
package com.ss.android.ugc.live.contacts.repository;

import com.google.gson.Gson;
import com.ss.android.ugc.live.contacts.api.FindFriendAppApi;
import com.ss.android.ugc.live.contacts.model.ContactInfo;
import com.ss.android.ugc.live.contacts.model.ContactUploadResult;
import com.ss.android.ugc.live.contacts.model.NewFriendCount;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class FriendContactsRepository {

    private FindFriendAppApi friendAppApi;

    private Gson gson;

    public FriendContactsRepository(FindFriendAppApi friendAppApi, Gson gson) {
        this.friendAppApi = friendAppApi;
        this.gson = gson;
    }

    public Observable<NewFriendCount> getNewFriendCount() {
        return friendAppApi.queryNewFriendCount()
            .map(it -> it.data)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The whole list is sent as one JSON string in a single request, and the raw upload result is
     * returned without unwrapping.
     */
    public Observable<ContactUploadResult> uploadContacts(List<ContactInfo> contactList) {
        return friendAppApi.uploadContacts(gson.toJson(contactList))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }
}
