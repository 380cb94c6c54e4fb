package com.bytedance.platform.thread.monitor;

/**
 * Totals for one worker thread of a pool. The cur fields hold only the start of the task now
 * running.
 */
public class ThreadRunInfo {

  /** 线程名字. */
  public String threadName;

  /** 执行次数. */
  public int runCount;

  /**这次开始执行时间.*/
  public long curStartTime;

  /**这次开始执行时间.*/
  public long curStartThreadTime;

  /** 总耗时. */
  public long threadTotalWallTime;

  /** Java 占用时间. */
  public long threadTotalCpuTime;
}
