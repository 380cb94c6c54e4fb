/*
 * Drives the flame and flash ranking lists: each start method runs the repository fetch and, once
 * it succeeds, registers the listing built from the freshly stored items. The fetched list passed
 * to the consumer is ignored; only its effect on the repository fields matters. Errors go to
 * handlers that discard them.
 */
package com.ss.android.ugc.live.at.vm;

import com.ss.android.ugc.core.model.WrapItem;
import com.ss.android.ugc.core.paging.viewmodel.PagingViewModel;
import com.ss.android.ugc.live.at.repository.AtFriendFlameRepository;

public class AtFriendFlameViewModel extends PagingViewModel<WrapItem> {
    private AtFriendFlameRepository repository;

    public AtFriendFlameViewModel(AtFriendFlameRepository repository) {
        this.repository = repository;
    }

    public void startFlame(String currentUserId) {
        this.register(this.repository.getFlameRankInfoList(currentUserId).subscribe((atUserModels) -> {
            this.register(this.repository.buildFlame());
        }, FlameErrorHandler.instance));
    }

    public void startFlash(long currentUserId) {
        this.register(this.repository.getFlashRankInfoList(currentUserId).subscribe((atUserModels) -> {
            this.register(this.repository.buildFlash());
        }, FlashErrorHandler.instance));
    }
}
