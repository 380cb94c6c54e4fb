/*
 * Gathers runtime statistics for registered thread pools and HandlerThreads and sends them as JSON
 * through a pluggable logger. A pool is registered by wrapping its executor in a ThreadPoolMonitor
 * kept in poolInfoMap. Worker threads then call recordTaskRunStart and recordTaskRunEnd around
 * each task, which add wall and CPU time per worker thread name. A HandlerThread is measured by a
 * Printer on its Looper that adds per-message times to sHandlerInfoMap. The monitor methods turn
 * these totals, and the reject and timeout events passed in, into JSON for reportEvent, and
 * enableMonitor gates all of them.
 */
package com.bytedance.platform.thread.monitor;

import android.os.HandlerThread;
import android.os.SystemClock;
import android.util.Printer;

import com.bytedance.platform.thread.ThreadPoolType;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ThreadMonitor {

  public interface MonitorLogger {

    void monitorLog(String eventName, JSONObject params);
  }

  /**
   * Null until setMonitorImpl is called; while it is null, reportEvent drops every event.
   */
  private static MonitorLogger monitorImpl;

  public static void setMonitorImpl(MonitorLogger monitorImpl) {
    ThreadMonitor.monitorImpl = monitorImpl;
  }

  private static List<ThreadPoolExecutor> monitoredPools = new ArrayList<>();
  /**
   * Lets watchHandlerThread install its Printer only once per HandlerThread object.
   */
  private static List<HandlerThread> handlerThreads = new ArrayList<>();

  /**
   * Keyed by thread name, so HandlerThreads that share a name share one set of counters; this
   * class never removes entries, so the values keep growing.
   */
  public static Map<String, HandlerThreadInfo> sHandlerInfoMap = new ConcurrentHashMap<>();

  /**
   * Registered pools keyed by their executor; the record and monitor methods act only on executors
   * found here.
   */
  private static Map<ThreadPoolExecutor, ThreadPoolMonitor> poolInfoMap =
      new ConcurrentHashMap<>();

  private static boolean debugEnabled = false;
  /**
   * Starts true; enable(false) makes the registration, recording and reporting methods return at
   * once, but keeps what is already registered and counted.
   */
  private static boolean enableMonitor = true;

  public static boolean isEnableMonitor() {
    return enableMonitor;
  }

  /**
   * Reads the private static field systemThreadGroup of ThreadGroup by reflection and returns that
   * group's activeCount, an estimate that includes subgroups. It returns -1 when the field is
   * missing or can't be accessed, and the pool summary sends that -1 as it is.
   */
  public static int getAllAliveThread(){
    int allAliveThreadCount = -1;
    try {
      Field field = ThreadGroup.class.getDeclaredField("systemThreadGroup");
      field.setAccessible(true);
      ThreadGroup group = (ThreadGroup) field.get(null);
      allAliveThreadCount = group.activeCount();
    } catch (NoSuchFieldException e) {
    } catch (IllegalAccessException e) {
    }
    return allAliveThreadCount;
  }

  public static void enable(boolean enable) {
    ThreadMonitor.enableMonitor = enable;
  }

  public static void setDebug(boolean enabled) {
    debugEnabled = enabled;
  }

  public static void watchTaskWaitTimeout(Runnable task) {
  }

  public static void watchTaskRunTimeout(Thread thread, Runnable task) {
  }

  public static void unwatchTaskRunTimeout(Runnable task) {
  }

  public static void unwatchTaskWaitTimeout(Runnable task) {
  }

  /**
   * Removing the entry also discards the per-thread statistics held in its ThreadPoolMonitor;
   * after this, record calls for the executor do nothing.
   */
  public static void unwatchThreadPool(ThreadPoolExecutor pool) {
    poolInfoMap.remove(pool);
  }

  /**
   * Every event is logged under the one name "thread_monitor", and the "service" field of the
   * params tells the kinds apart.
   */
  private static void reportEvent(JSONObject eventParams) {
    if (monitorImpl != null) {
      monitorImpl.monitorLog("thread_monitor", eventParams);
    }

    if (debugEnabled) {
    }
  }

  /**
   * The thread must already be started, because HandlerThread.getLooper returns null when the
   * thread isn't alive. Setting this Printer replaces any message logger already set on that
   * Looper.
   */
  public static void watchHandlerThread(final HandlerThread thread) {
    if (!enableMonitor) {
      return;
    }

    if (handlerThreads.contains(thread)) {
      return;
    }

    handlerThreads.add(thread);

    thread
        .getLooper()
        .setMessageLogging(
            new Printer() {
              long startCpuTime;
              long startWallTime;
              long endCpuTime;
              long endWallTime;

              @Override
              public void println(String x) {
                // The Looper prints a ">>>>> Dispatching" line before each message and a "<<<<<
                // Finished" line after it, both on the handler thread, so currentThreadTimeMillis
                // measures that thread's CPU time. Example: dispatch at elapsed 5000 ms with CPU
                // time 200 and finish at 5040 with CPU time 225 add 1 run, 40 ms of wallTime and
                // 25 ms of threadTime.
                if (x.startsWith(">>>>> Dispatching")) {
                  startCpuTime = SystemClock.currentThreadTimeMillis();
                  startWallTime = SystemClock.elapsedRealtime();
                } else if (x.startsWith("<<<<< Finished")) {
                  endCpuTime = SystemClock.currentThreadTimeMillis();
                  endWallTime = SystemClock.elapsedRealtime();

                  String name = thread.getName();

                  HandlerThreadInfo threadInfo = sHandlerInfoMap.get(name);

                  if (threadInfo == null) {
                    threadInfo = new HandlerThreadInfo(name);
                    sHandlerInfoMap.put(name, threadInfo);
                  }

                  threadInfo.runCount++;
                  threadInfo.threadTime += endCpuTime - startCpuTime;
                  threadInfo.wallTime += endWallTime - startWallTime;
                }
              }
            });
  }

  /**
   * The first monitor registered for an executor is kept; a later one for the same executor is
   * ignored, along with its name and type.
   */
  public static void watchThreadPool(ThreadPoolMonitor threadPoolMonitor) {
    if (!enableMonitor) {
      return;
    }

    if (poolInfoMap.containsKey(threadPoolMonitor.getExecutor())) {
      return;
    }

    poolInfoMap.put(threadPoolMonitor.getExecutor(), threadPoolMonitor);
  }

  /**
   * Sends one event per HandlerThread entry, holding its totals since it was first seen; name only
   * builds the service value, so "app" gives "app_handler_thread". Nothing is sent until some
   * watched thread has finished a message.
   */
  public static void monitorHandlerThreadInfo(String name) {
    if (!enableMonitor) {
      return;
    }

    List<HandlerThreadInfo> handlerInfos = new ArrayList<>(sHandlerInfoMap.values());

    for (HandlerThreadInfo handlerThreadInfo : handlerInfos) {
      JSONObject log = new JSONObject();

      try {
        log.put("service", name + "_handler_thread");
        log.put("service_name", name + "_handler_thread");
        log.put("name", handlerThreadInfo.name);
        log.put("runCount", handlerThreadInfo.runCount);
        log.put("wallTime", handlerThreadInfo.wallTime);
        log.put("threadTime", handlerThreadInfo.threadTime);
      } catch (JSONException e) {
      }

      // If a put fails, the event is still sent with the fields added before the failure.
      reportEvent(log);
    }
  }

  /**
   * Sends one event per registered pool, then a summary. A pool's totals are sums over its
   * per-thread entries, so threads with 30 and 50 ms of wall time give poolTotalTime 80.
   * aliveCount is the executor's active count, meaning threads that are running tasks, while
   * poolSize counts all of its threads.
   */
  public static void monitorThreadPoolInfo(String name) {
    if (!enableMonitor) {
      return;
    }

    List<ThreadPoolMonitor> pools = new ArrayList<>(poolInfoMap.values());

    int allAliveCount = 0;
    int allPoolThreadCount = 0;

    for (ThreadPoolMonitor pool : pools) {

      long totalCpuTime = 0;
      long totalWallTime = 0;
      long totalRunCount = 0;
      int aliveCount = pool.getAliveCount();
      int poolThreadCount = pool.getPoolSize();
      allAliveCount += aliveCount;
      allPoolThreadCount += poolThreadCount;
      JSONObject log = new JSONObject();

      try {
        log.put("service", name + "_pool");
        log.put("service_name", name + "_pool");
        log.put("completeTaskCount", pool.getCompleteTaskCount());
        log.put("taskCount", pool.getTaskCount());
        log.put("corePoolSize", pool.getCorePoolSize());
        log.put("largestPoolSize", pool.getLargestPoolSize());
        log.put("queueSize", pool.getQueueSize());
        log.put("name", pool.getName());
        log.put("poolType", pool.getPoolType().name());
        log.put("poolSize", poolThreadCount);
        log.put("aliveCount", aliveCount);

        JSONArray taskInfo = new JSONArray();

        List<ThreadRunInfo> taskRunInfos =
            new ArrayList<>(pool.threadInfo.values());

        for (ThreadRunInfo info : taskRunInfos) {
          JSONObject taskInfoLog = new JSONObject();
          totalWallTime += info.threadTotalWallTime;
          totalCpuTime += info.threadTotalCpuTime;
          totalRunCount += info.runCount;

          taskInfoLog.put("threadName", info.threadName);
          taskInfoLog.put("runCount", info.runCount);
          taskInfoLog.put("threadTotalWallTime", info.threadTotalWallTime);
          taskInfoLog.put("threadTotalCpuTime", info.threadTotalCpuTime);
          taskInfo.put(taskInfoLog);
        }

        log.put("poolTotalTime", totalWallTime);
        log.put("poolTotalCpuTime", totalCpuTime);
        log.put("poolTotalRunCount", totalRunCount);

        log.put("taskInfo", taskInfo);

      } catch (JSONException e) {
      }
      reportEvent(log);
    }

    // The summary is sent even when no pool is registered; both pool sums are then 0.
    JSONObject typeLog = new JSONObject();

    try {
      typeLog.put("service", name + "_pool_summary");
      typeLog.put("service_name", name + "_pool_summary");
      typeLog.put("allPoolAliveCount", allAliveCount);
      typeLog.put("allPoolThreadCount", allPoolThreadCount);
      typeLog.put("allAppThreadCount", getAllAliveThread());
    } catch (JSONException e) {
    }

    reportEvent(typeLog);
  }

  /**
   * Must run on the worker thread just before the task, with recordTaskRunEnd on the same thread
   * after it. Both find the entry by the current thread's name, and currentThreadTimeMillis
   * measures only the calling thread. Calls for executors that aren't registered are ignored.
   */
  public static void recordTaskRunStart(ExecutorService executor, Runnable task) {
    if (!enableMonitor) {
      return;
    }

    ThreadPoolMonitor pool = poolInfoMap.get(executor);

    if (pool == null) {
      return;
    }

    String threadName = Thread.currentThread().getName();
    ThreadRunInfo taskRunInfo =
        pool.threadInfo.get(threadName);

    if (taskRunInfo == null) {
      taskRunInfo = new ThreadRunInfo();
      taskRunInfo.threadName = threadName;
      pool.threadInfo.put(threadName, taskRunInfo);
    }

    // Only the start marks are set here; runCount and the totals change in the end call, so a task
    // that never reaches recordTaskRunEnd is not counted.
    taskRunInfo.curStartTime = SystemClock.elapsedRealtime();
    taskRunInfo.curStartThreadTime = SystemClock.currentThreadTimeMillis();
  }

  /**
   * Adds the time since this thread's last start marks. Example: a start at elapsed 1000 ms and an
   * end at 1120 ms add 120 to threadTotalWallTime and 1 to runCount.
   */
  public static void recordTaskRunEnd(ExecutorService executor, Runnable task) {
    if (!enableMonitor) {
      return;
    }

    ThreadPoolMonitor pool = poolInfoMap.get(executor);

    if (pool == null) {
      return;
    }

    String threadName = Thread.currentThread().getName();
    ThreadRunInfo taskRunInfo =
        pool.threadInfo.get(threadName);

    if (taskRunInfo == null) {
      taskRunInfo = new ThreadRunInfo();
      pool.threadInfo.put(threadName, taskRunInfo);
    }

    taskRunInfo.runCount += 1;
    taskRunInfo.threadTotalWallTime += (SystemClock.elapsedRealtime() - taskRunInfo.curStartTime);
    taskRunInfo.threadTotalCpuTime += (SystemClock.currentThreadTimeMillis() - taskRunInfo.curStartThreadTime);
  }

  /**
   * Wraps the executor with its name and type; the wrapper is dropped if the executor is already
   * registered.
   */
  public static void watchThreadPool(ThreadPoolExecutor threadPool, String name, ThreadPoolType poolType) {
    if (!enableMonitor) {
      return;
    }

    watchThreadPool(new ThreadPoolMonitor(threadPool, name, poolType));
  }

  /**
   * Sends a task_reject event only for a registered pool. taskStacks goes out unchanged as
   * taskStack, and taskName is the task's runtime class name, which is a generated name for
   * anonymous classes and lambdas.
   */
  public static void monitorReject(Runnable task, ThreadPoolExecutor pool, String taskStacks) {

    if (!enableMonitor) {
      return;
    }

    ThreadPoolMonitor threadPool = poolInfoMap.get(pool);

    if (threadPool == null) {
      return;
    }

    JSONObject log = new JSONObject();

    try {
      log.put("service", "task_reject");
      log.put("service_name", "task_reject");
      log.put("poolName", threadPool.getName());
      log.put("taskName", task.getClass().getName());
      log.put("poolType", threadPool.getPoolType().name());
      log.put("poolSize", threadPool.getPoolSize());
      log.put("taskStack", taskStacks);
    } catch (JSONException e) {
    }

    reportEvent(log);
  }

  /**
   * Sends aliveTime as duration for a task the caller judged too slow. The queue size is read from
   * the executor before the registration check, and nothing is sent for a pool that isn't
   * registered.
   */
  public static void monitorTaskExecuteTimeOut(
      long aliveTime, Runnable task, ThreadPoolExecutor pool) {
    if (!enableMonitor) {
      return;
    }

    int queueSize = pool.getQueue().size();
    ThreadPoolMonitor threadPool = poolInfoMap.get(pool);

    if (threadPool == null) {
      return;
    }

    JSONObject log = new JSONObject();

    try {
      log.put("service", "task_execute_time_out");
      log.put("service_name", "task_execute_time_out");
      log.put("queueSize", queueSize);
      log.put("duration", aliveTime);
      log.put("poolName", threadPool.getName());
      log.put("taskName", task.getClass().getName());
      log.put("poolType", threadPool.getPoolType().name());
      log.put("poolSize", threadPool.getPoolSize());
    } catch (JSONException e) {
    }

    reportEvent(log);
  }

  /**
   * Has the same shape as monitorTaskExecuteTimeOut, with waitTime as duration and
   * task_wait_time_out as the service.
   */
  public static void monitorTaskWaitTimeOut(
      long waitTime, Runnable task, ThreadPoolExecutor pool) {
    if (!enableMonitor) {
      return;
    }

    int queueSize = pool.getQueue().size();
    ThreadPoolMonitor threadPool = poolInfoMap.get(pool);

    if (threadPool == null) {
      return;
    }

    JSONObject log = new JSONObject();

    try {
      log.put("service", "task_wait_time_out");
      log.put("service_name", "task_wait_time_out");
      log.put("queueSize", queueSize);
      log.put("duration", waitTime);
      log.put("poolName", threadPool.getName());
      log.put("taskName", task.getClass().getName());
      log.put("poolType", threadPool.getPoolType().name());
      log.put("poolSize", threadPool.getPoolSize());
    } catch (JSONException e) {
    }

    reportEvent(log);
  }
}
