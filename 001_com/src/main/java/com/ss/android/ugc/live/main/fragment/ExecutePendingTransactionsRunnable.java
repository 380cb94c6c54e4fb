/*
 * Wraps a FragmentManager as a Runnable so its pending transactions can be run later; run calls
 * executePendingTransactions on the manager captured at creation.
 */
package com.ss.android.ugc.live.main.fragment;

import android.support.v4.app.FragmentManager;

final class ExecutePendingTransactionsRunnable implements Runnable {
    private final FragmentManager fragmentManager;

    /**
     * The constructor is private, so this factory is the only way to build one.
     */
    static Runnable create(FragmentManager fragmentManager) {
        return new ExecutePendingTransactionsRunnable(fragmentManager);
    }

    private ExecutePendingTransactionsRunnable(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void run() {
        this.fragmentManager.executePendingTransactions();
    }
}
