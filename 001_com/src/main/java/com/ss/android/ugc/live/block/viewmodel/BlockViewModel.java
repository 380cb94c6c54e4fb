/*
 * Holds the paged list of users for the block screen and keeps their block status in step with the
 * user center. The constructor subscribes to user updates and forwards the block service's list
 * extra into a LiveData. getBlockList() starts loading, and blockUser and unblockUser pass
 * straight to the service. Rows are refreshed whenever the user center emits a user already in the
 * list.
 */
package com.ss.android.ugc.live.block.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import com.ss.android.ugc.core.depend.block.BlockService;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.model.Extra;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.paging.viewmodel.PagingViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class BlockViewModel extends PagingViewModel<User> {
    private final BlockService blockService;
    private MutableLiveData<Extra> extraLiveData = new MutableLiveData<>();
    private final IUserCenter userCenter;

    public BlockViewModel(BlockService blockService, IUserCenter userCenter) {
        this.blockService = blockService;
        this.userCenter = userCenter;
        // Starts listening to user center updates on the main thread so matching rows pick up
        // block-status changes.
        removeListingObservers();
        register(blockService.getBlockListExtra(), extraLiveData);
    }

    public LiveData<Extra> getBlockListExtra() {
        return extraLiveData;
    }

    /**
     * The constructor fetches nothing, so the list stays empty until this is called.
     */
    public void getBlockList() {
        register(blockService.getBlockList());
    }

    private void removeListingObservers() {
        register(userCenter.observerUser()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(user -> {
                    // Matches by id. If the emitted user is not in the current list nothing
                    // happens; otherwise only the block status is copied and the row at its index
                    // is redrawn.
                    User item = (User) find(candidate -> candidate.getId() == user.getId());
                    if (item != null) {
                        item.setBlockStatus(user.getBlockStatus());
                        updateAdapterItem(indexOf(item));
                    }
                }, NoOpConsumer.INSTANCE));
    }

    public void blockUser(long userId) {
        blockService.block(userId);
    }

    public void unblockUser(long userId) {
        blockService.unBlock(userId);
    }
}
