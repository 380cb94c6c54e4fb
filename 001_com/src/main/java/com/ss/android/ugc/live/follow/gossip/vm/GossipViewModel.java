/*
 * Paging view model for gossip items that starts loading the repository's gossip list only after
 * the fragment becomes visible to the user, and then only once. Visibility changes arrive through
 * onFragmentUserVisibleHint, which stores the flag and calls start. A refresh that reports a
 * change pushes position 0 to pos() observers. First-visit checks and the enter-with-data call go
 * straight to the repository.
 */
package com.ss.android.ugc.live.follow.gossip.vm;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import com.ss.android.ugc.core.paging.viewmodel.PagingViewModel;
import com.ss.android.ugc.live.follow.gossip.model.GossipRepository;
import com.ss.android.ugc.live.follow.gossip.model.gossipitem.GossipItem;

public class GossipViewModel extends PagingViewModel<GossipItem> {
    /**
     * Receives 0 after each refresh that returns true, so observers get a position of 0 at that
     * point.
     */
    private MutableLiveData<Integer> posLiveData = new MutableLiveData<>();
    private GossipRepository gossipRepository;
    private boolean userVisible;
    private boolean listRequested;

    public LiveData<Integer> pos() {
        return posLiveData;
    }

    public void enterGossipWithData() {
        gossipRepository.enterGossipWithData();
    }

    public boolean isFirstVisit() {
        return gossipRepository.isFirstVisitGossipWithData();
    }

    public void start() {
        // While the fragment is hidden nothing is registered, so the list is not requested before
        // the user can see it.
        if (!userVisible) {
            return;
        }
        removeListingObservers();
    }

    private void removeListingObservers() {
        // The flag limits registration to once per view model, so later visibility toggles or
        // start calls add nothing.
        if (!listRequested) {
            register(gossipRepository.getGossipList());
            listRequested = true;
        }

    }

    @Override
    public boolean refresh() {
        boolean shouldNotify = super.refresh();
        if (shouldNotify) {
            posLiveData.setValue(0);
        }
        return shouldNotify;
    }

    public void onFragmentUserVisibleHint(boolean visible) {
        this.userVisible = visible;
        start();
    }

    public GossipViewModel(GossipRepository gossipRepository) {
        this.gossipRepository = gossipRepository;
    }
}
