/*
 * Declares one hook that yields the executor for after-feed work.
 */
package com.ss.android.ugc.core.network.fastfeed;

import java.util.concurrent.Executor;

public interface AfterFeedExecutorProvider {
    Executor afterFeedExecutor();
}
