/*
 * Adapts a BlockService to an RxJava Consumer so a block dialog can block the user it reports
 * through accept().
 */
package com.ss.android.chat.message.util;

import com.ss.android.ugc.core.depend.block.BlockService;

import io.reactivex.functions.Consumer;

final class BlockConsumer implements Consumer {
    private final BlockService blockService;

    private BlockConsumer(BlockService blockService) {
        this.blockService = blockService;
    }

    static Consumer create(BlockService blockService) {
        return new BlockConsumer(blockService);
    }

    @Override
    public void accept(Object userId) {
        // The value must be a Long user id, or the cast fails.
        blockService.block(((Long) userId).longValue());
    }
}
