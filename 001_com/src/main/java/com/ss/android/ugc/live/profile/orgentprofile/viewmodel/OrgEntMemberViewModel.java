/*
 * Paged view model for an organization's member list. It hands picture uploads and member-list
 * requests to the repository, and copies follow-status changes from the user center onto members
 * already loaded. The constructor subscribes to user updates straight away. Page requests go
 * through getMemberList, and the result is registered with the paging base class.
 */
package com.ss.android.ugc.live.profile.orgentprofile.viewmodel;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.paging.viewmodel.PagingViewModel;
import com.ss.android.ugc.live.profile.newprofile.model.NewProfileUserResponse;
import com.ss.android.ugc.live.profile.orgentprofile.model.OrgEntMemberListResponse;
import com.ss.android.ugc.live.profile.orgentprofile.model.OrgEntResponse;
import com.ss.android.ugc.live.profile.orgentprofile.repository.OrgEntMemberRepository;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class OrgEntMemberViewModel extends PagingViewModel<OrgEntMemberListResponse> {
    OrgEntMemberRepository repository;

    IUserCenter userCenter;

    public OrgEntMemberViewModel(OrgEntMemberRepository repository, IUserCenter userCenter) {
        this.repository = repository;
        this.userCenter = userCenter;
        // Subscribing in the constructor means updates are watched before any page exists; an
        // update for a user not in the list just finds nothing.
        registerUserObserver();
    }

    // Keeps the follow status of listed members in sync with user updates.
    private void registerUserObserver() {
        register(userCenter.observerUser().observeOn(AndroidSchedulers.mainThread()).subscribe(user -> {
            OrgEntMemberListResponse response = find(item -> {
                // Null items, and items with no user, are skipped rather than dereferenced.
                if (item == null || item.getUser() == null) {
                    return false;
                }
                return item.getUser().getId() == user.getId();
            });
            if (response != null) {
                response.getUser().setFollowStatus(user.getFollowStatus());
                // Only that row is refreshed, at the item's current position in the list.
                updateAdapterItem(indexOf(response));
            }
        }, EmptyConsumer.instance));
    }

    public Observable<NewProfileUserResponse> updateOrdinaryUserPicture(String thumbPath) {
        return repository.updateOrdinaryUserPicture(thumbPath);
    }

    public Observable<OrgEntResponse> updatePicture(String thumbPath) {
        return repository.updatePicture(thumbPath);
    }

    public void getMemberList(long orgId, String cursor) {
        register(repository.getMemberList(orgId, cursor));
    }
}
