/*
 * Wraps a registered ThreadPoolExecutor with a name and a pool type, and holds the
 * per-worker-thread run statistics that ThreadMonitor fills in. Each getter reads the executor on
 * every call, so reports show the pool as it is when they are built.
 */
package com.bytedance.platform.thread.monitor;

import com.bytedance.platform.thread.ThreadPoolType;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadPoolExecutor;

public class ThreadPoolMonitor {

  public ThreadPoolExecutor executor;
  public String name;
  public ThreadPoolType poolType;

  public ThreadPoolExecutor getExecutor() {
    return executor;
  }

  public String getName() {
    return name;
  }

  public ThreadPoolType getPoolType() {
    return poolType;
  }

  public int getAliveCount() {
    return executor.getActiveCount();
  }

  /**
   * Keyed by worker thread name; ThreadMonitor.recordTaskRunStart creates the entries and
   * recordTaskRunEnd adds to their counts and totals.
   */
  public ConcurrentHashMap<String, ThreadRunInfo> threadInfo =
      new ConcurrentHashMap<>();

  public long getCompleteTaskCount() {
    return executor.getCompletedTaskCount();
  }

  public int getCorePoolSize() {
    return executor.getCorePoolSize();
  }

  public int getLargestPoolSize() {
    return executor.getLargestPoolSize();
  }

  public int getPoolSize() {
    return executor.getPoolSize();
  }

  public long getTaskCount() {
    return executor.getTaskCount();
  }

  /**
   * Gives the same hash as the wrapped executor.
   */
  public int hashCode() {
    return executor.hashCode();
  }

  public int getQueueSize() {
    return executor.getQueue().size();
  }

  public boolean equals(Object obj) {
    return executor.equals(obj);
  }

  public ThreadPoolMonitor(ThreadPoolExecutor threadPool, String name, ThreadPoolType poolType) {
    this.name = name;
    this.executor = threadPool;
    this.poolType = poolType;
  }
}
