/*
 * Loads a short preview of a circle's users and publishes it through LiveData.
 * requestPreviewUserList calls the member API on the io scheduler with the fixed arguments 0L and
 * 6. It then merges managers ahead of members on the main thread. The merged list is set on
 * userList only when it is non-empty. The subscription goes to register, so the RxViewModel base
 * keeps track of it.
 */
package com.ss.android.ugc.live.community.commumembers.viewmodel;

import android.arch.lifecycle.MutableLiveData;

import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.rxutils.RxViewModel;
import com.ss.android.ugc.live.community.commumembers.model.CircleMemberData;
import com.ss.android.ugc.live.community.commumembers.dataAccess.CircleMemberApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CircleMemberPreviewViewModel extends RxViewModel {
    private CircleMemberApi memberApi;

    /**
     * Written only from the main-thread subscriber; an empty result leaves the previous value in
     * place, so observers keep the last non-empty preview.
     */
    private MutableLiveData<List<User>> userList = new MutableLiveData<>();

    public MutableLiveData<List<User>> getUserList() {
        return userList;
    }

    public CircleMemberPreviewViewModel(CircleMemberApi circleMemberApi) {
        this.memberApi = circleMemberApi;
    }

    public void requestPreviewUserList(long id) {
        register(memberApi.getMemberList(id, 0L, 6)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(listResponse -> {
                    // The payload is cast to CircleMemberData, and a null or empty part is
                    // skipped. Managers are added first so they lead the list; for example, 2
                    // managers and 4 members give 6 users with the managers at indexes 0 and 1.
                    CircleMemberData data = (CircleMemberData) listResponse.data;
                    List<User> managers = data.getManagers();
                    List<User> members = data.getMembers();
                    List<User> users = new ArrayList<>();
                    if(managers != null && !managers.isEmpty()) {
                        users.addAll(managers);
                    }
                    if(members != null && !members.isEmpty()) {
                        users.addAll(members);
                    }
                    return users;
                })
                .subscribe((users) -> {
                    if(!users.isEmpty()) {
                        userList.setValue(users);
                    }
                }));
    }
}
