/*
 * Lifecycle-aware contract for the find-friends data source: fetching contact-access state,
 * building the paged recommendation list, and setting the new-recommendation flag and stored
 * access state.
 */
package com.ss.android.ugc.live.contacts.repository;

import android.arch.lifecycle.LifecycleObserver;

import com.ss.android.ugc.core.paging.PagingListing;
import com.ss.android.ugc.live.contacts.model.ContactAccessState;
import com.ss.android.ugc.live.contacts.model.RecommendEntry;

import io.reactivex.Observable;

public interface IFindFriendRepository extends LifecycleObserver {

    Observable<ContactAccessState> queryFriendAuthInfo();

    PagingListing<RecommendEntry> recommendUserList();

    void setWithRecommend(boolean withNewRecommend);

    void updateAuthInfo(ContactAccessState authInfo);
}
