/*
 * Loads a paged list of collected community items and keeps their unread counts in step with what
 * the user has opened. Each start method passes a repository listing to the paging base class
 * through register: one listing comes with banner items and one without. markRead walks the loaded
 * items through find and clears the update count of the matching hashtag moment.
 */
package com.ss.android.ugc.live.profile.communitycollect.viewmodel;

import com.ss.android.ugc.core.paging.viewmodel.PagingViewModel;
import com.ss.android.ugc.live.profile.communitycollect.model.CollectItem;
import com.ss.android.ugc.live.profile.communitycollect.model.CommuHashItem;
import com.ss.android.ugc.live.profile.communitycollect.repository.CommuCollectRepository;

public class CommuCollectViewModel extends PagingViewModel<CollectItem> {

    CommuCollectRepository collectRepository;

    public CommuCollectViewModel(CommuCollectRepository collectRepository) {
        this.collectRepository = collectRepository;
    }

    public void startRequestCollectList() {
        register(collectRepository.getCollectCommuList());
    }

    public void startRequestBannerList() {
        register(collectRepository.getCollectComWithBanner());
    }

    /**
     * The lambda returns true only for a hashtag item whose moment id equals momentId. Other item
     * types, and items with a null hashtag or moment, return false and are left untouched.
     */
    public void markRead(long momentId) {
        find(item -> {
            boolean find = false;
            if (item instanceof CommuHashItem) {
                CommuHashItem hashItem = (CommuHashItem) item;
                if (hashItem.getHashTag() != null && hashItem.getHashTag().getMoment() != null && hashItem.getHashTag().getMoment().getId() == momentId) {
                    // Zeroing the count does not redraw the row by itself, so the item's position
                    // is looked up and only that adapter item is refreshed.
                    hashItem.getHashTag().getMoment().setUpdateCount(0);
                    updateAdapterItem(indexOf(hashItem));
                    find = true;
                }
            }
            return find;
        });
    }
}
