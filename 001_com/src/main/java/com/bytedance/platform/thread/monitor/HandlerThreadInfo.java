/*
 * Holds one HandlerThread name's running totals of handled messages, CPU time and wall time, which
 * ThreadMonitor adds to after each message.
 */
package com.bytedance.platform.thread.monitor;

public class HandlerThreadInfo {

  /** 线程名字. */
  public String name;

  /** 执行次数. */
  public int runCount;

  /** Java 占用时间. */
  public long threadTime;

  /** 总耗时. */
  public long wallTime;

  public HandlerThreadInfo(String name) {
    this.name = name;
  }
}
