/*
 * Discards every Throwable. StrangerSessionViewModel.deleteSession uses its one shared INSTANCE,
 * so a failed delete leaves the local list unchanged.
 */
package com.ss.android.chat.session.stranger;

import io.reactivex.functions.Consumer;

final class DeleteSessionErrorIgnorer implements Consumer<Throwable> {
    static final Consumer<Throwable> INSTANCE = new DeleteSessionErrorIgnorer();

    private DeleteSessionErrorIgnorer() {}

    @Override
    public void accept(Throwable throwable) {
        // errors are ignored
    }
}
