/*
 * Paged view model for a contacts-friend list: queryFriends passes the entry and source to the
 * repository and registers the result with the paging base class.
 */
package com.ss.android.ugc.live.contacts.viewmodel;

import com.ss.android.ugc.core.paging.viewmodel.PagingViewModel;
import com.ss.android.ugc.live.contacts.model.RecommendEntry;
import com.ss.android.ugc.live.contacts.repository.ContactsFriendRepository;

public class ContactsFriendViewModel extends PagingViewModel<RecommendEntry> {

    private ContactsFriendRepository repository;

    public ContactsFriendViewModel(ContactsFriendRepository repository) {
        this.repository = repository;
    }

    public void queryFriends(int entry, String source) {
        register(repository.queryFriends(entry, source));
    }
}
