/*
 * Loads the device contact list as a single sorted page. The loader reads contacts through
 * ContactsHelper when it is subscribed to. It sorts them by SelectableContact's natural order and
 * returns them with a null extra.
 */
package com.ss.android.ugc.live.contacts.repository;

import android.arch.paging.PagedList;
import android.content.Context;
import android.util.Pair;

import com.ss.android.ugc.core.model.Extra;
import com.ss.android.ugc.core.paging.PagingListing;
import com.ss.android.ugc.core.paging.cache.CachedPagingController;
import com.ss.android.ugc.core.paging.source.ObservableLoader;
import com.ss.android.ugc.live.contacts.model.SelectableContact;
import com.ss.android.ugc.live.contacts.util.ContactsHelper;

import io.reactivex.Observable;

import java.util.Collections;
import java.util.List;

public class ContactListRepository {

    public PagingListing<SelectableContact> selectContactList(Context context) {
        return new CachedPagingController<SelectableContact>().loadMoreCallback(
            new ContactListPageLoader(context)).pageConfig(
            new PagedList.Config.Builder().setEnablePlaceholders(false)
                .setPageSize(Integer.MAX_VALUE)
                .build())
            .build();
    }

    private class ContactListPageLoader implements ObservableLoader<SelectableContact> {

        private Context context;

        ContactListPageLoader(Context context) {
            this.context = context;
        }

        @Override
        public Observable<Pair<List<SelectableContact>, Extra>> createObservable(boolean refresh,
            Long range, final int requestCount) {

            // fromCallable defers reading the contacts until subscription, so the read happens
            // when the page loads rather than when selectContactList is called.
            return Observable.fromCallable(() -> {
                List<SelectableContact> contactList =
                    ContactsHelper.getContactList(context);
                // Sorting is in place, so the list from ContactsHelper must be modifiable or
                // Collections.sort throws UnsupportedOperationException.
                Collections.sort(contactList);
                return Pair.create(contactList, null);
            });
        }
    }
}
