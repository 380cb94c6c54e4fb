/*
 * Adapts a BlockService to an RxJava Consumer so an unblock dialog can unblock the user it reports
 * through accept().
 */
package com.ss.android.chat.message.util;

import com.ss.android.ugc.core.depend.block.BlockService;

import io.reactivex.functions.Consumer;

final class UnblockConsumer implements Consumer {
    private final BlockService blockService;

    private UnblockConsumer(BlockService blockService) {
        this.blockService = blockService;
    }

    static Consumer create(BlockService blockService) {
        return new UnblockConsumer(blockService);
    }

    @Override
    public void accept(Object userId) {
        // The value must be a Long user id, or the cast fails.
        blockService.unBlock(((Long) userId).longValue());
    }
}
