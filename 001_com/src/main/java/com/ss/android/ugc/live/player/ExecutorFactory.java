/*
 * Builds a fixed-size ExecutorService from the unified global pool or from ThreadUtils, depending
 * on GlobalThreadPools.useUnifiedThreadPool(). Every new pool is then passed to ThreadPoolHooks.
 */
package com.ss.android.ugc.live.player;

import com.ss.android.ugc.core.thread.GlobalThreadPools;
import com.ss.android.ugc.core.thread.HSThreadPoolType;
import com.ss.android.ugc.core.thread.ThreadPoolConfig;
import com.ss.android.ugc.core.utils.ThreadUtils;
import com.ss.android.ugc.live.lancet.threadpool.ThreadPoolHooks;

import java.util.concurrent.ExecutorService;

public class ExecutorFactory {
  static ExecutorService createFixedThreadPool(int maxThreadNum) {
    ExecutorService executorService;
    if (GlobalThreadPools.useUnifiedThreadPool()) {
      // Only the unified path clamps a non-positive size to 1; the ThreadUtils path receives the
      // value unchanged.
      if (maxThreadNum <= 0) {
        maxThreadNum = 1;
      }
      ThreadPoolConfig threadPoolConfig = new ThreadPoolConfig.Builder(HSThreadPoolType.FIXED, "Fixed")
          .setCorePoolSize(maxThreadNum).setKeepAliveTime(15).build();
      executorService = GlobalThreadPools.createThreadPool(threadPoolConfig);
    } else {
      executorService = ThreadUtils.newFixedThreadPool(maxThreadNum);
    }
    // With a size of 4 the label reads "ExecutorService - newFixedThreadPool - 4".
    ThreadPoolHooks.printStackTrace("ExecutorService" + " - " + "newFixedThreadPool" + " - " + maxThreadNum, executorService);
    return executorService;
  }

}
