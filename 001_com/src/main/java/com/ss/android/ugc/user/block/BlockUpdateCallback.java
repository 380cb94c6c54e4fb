/*
 * Adapts the user updater's callback to BlockServiceImpl. It holds the block flag, user id and
 * Single emitter passed in by updateBlockStatus. On success it forwards them, together with the
 * updated user, to notifyBlockResult.
 */
package com.ss.android.ugc.user.block;

import com.ss.android.ugc.core.depend.user.IUserUpdater;
import com.ss.android.ugc.core.model.user.api.IUser;

import io.reactivex.SingleEmitter;

final class BlockUpdateCallback implements IUserUpdater.IUserUpdaterCallBack {
    private final BlockServiceImpl service;
    private final boolean blocked;
    private final long userId;
    private final SingleEmitter emitter;

    BlockUpdateCallback(BlockServiceImpl service, boolean blocked, long userId, SingleEmitter emitter) {
        this.service = service;
        this.blocked = blocked;
        this.userId = userId;
        this.emitter = emitter;
    }

    @Override
    public void onError(String field) {
        // Only the interface's default handling runs, and nothing else is done with the field
        // name.
        IUserUpdater.IUserUpdaterCallBack.super.onError(field);
    }

    @Override
    public void onSuccess(IUser user) {
        service.notifyBlockResult(this.blocked, this.userId, this.emitter, user);
    }

}
