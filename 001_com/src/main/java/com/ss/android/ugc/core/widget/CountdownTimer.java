/*
 * Counts down whole seconds from a start timestamp and a duration, calling the listener once per
 * tick through WeakHandler messages with what 101. start derives the remaining seconds from
 * elapsed wall time and schedules the first tick. Each handled message subtracts one and schedules
 * the next until zero. restart removes pending ticks before resetting.
 */
package com.ss.android.ugc.core.widget;

import android.os.Message;

import com.bytedance.common.utility.collection.WeakHandler;

import java.util.concurrent.TimeUnit;

public final class CountdownTimer implements WeakHandler.IHandler {

  private long remainingSeconds;
  private long startTime;
  private TickListener listener;
  private WeakHandler handler;
  private long durationSeconds;

  public CountdownTimer(long startTime, int totalSeconds, TickListener listener) {
    this.startTime = startTime;
    this.durationSeconds = totalSeconds;
    this.listener = listener;
    handler = new WeakHandler(this);
  }

  public void stop() {
    handler.removeMessages(101);
  }

  public void start() {
    // Elapsed time is integer-divided into whole seconds: a start 2500 ms ago with a 10 s duration
    // gives 10 - 2 = 8.
    remainingSeconds = durationSeconds - (
        System.currentTimeMillis() - startTime) / TimeUnit.MILLISECONDS.convert(1, TimeUnit.SECONDS);

    if (remainingSeconds <= 0) {
      remainingSeconds = 0;
    } else {
      handler.sendEmptyMessageDelayed(101, TimeUnit.MILLISECONDS.convert(1, TimeUnit.SECONDS));
    }

    if (listener != null) {
      listener.onTick(remainingSeconds);
    }
  }

  @Override public void handleMsg(Message msg) {
    --remainingSeconds;
    if (remainingSeconds <= 0) {
      remainingSeconds = 0;
    } else {
      handler.sendEmptyMessageDelayed(101, TimeUnit.MILLISECONDS.convert(1, TimeUnit.SECONDS));
    }

    if (listener != null) {
      listener.onTick(remainingSeconds);
    }
  }

  public void restart(long startTime, int duration) {
    stop();
    this.startTime = startTime;
    this.durationSeconds = duration;
    start();
  }

  public interface TickListener {
    void onTick(long remainingSeconds);
  }
}
