/*
 * Implements VideoPreloader on top of the proxyserver library's Preloader, ProxyServer and Proxy
 * singletons. init must run before the cache is usable: on its first call it applies settings,
 * builds the disk cache and installs an error reporter and a network status reporter. The error
 * reporter stores each error as JSON in errorMap, which getPreloadError reads back; the status
 * reporter forwards callbacks to every registered observer and logs some events through monitor.
 */
package com.ss.android.ugc.live.player;

import android.content.Context;

import com.bytedance.common.utility.collection.MaxSizeLinkedHashMap;
import com.ss.android.ugc.core.analytics.MonitorManager;
import com.ss.android.ugc.core.player.PlayItem;
import com.ss.android.ugc.core.player.VideoPreloader;
import com.ss.android.ugc.core.utils.JsonBuilder;
import com.ss.android.ugc.core.utils.NoNullRepeatList;
import com.toutiao.proxyserver.ErrorReporter;
import com.toutiao.proxyserver.NetworkStatusReporter;
import com.toutiao.proxyserver.Preloader;
import com.toutiao.proxyserver.Proxy;
import com.toutiao.proxyserver.ProxyServer;
import com.toutiao.proxyserver.VideoDiskLruCache;
import com.toutiao.proxyserver.info.NetInfo;
import com.toutiao.proxyserver.info.TimeConsumeInfo;
import com.toutiao.proxyserver.log.LogConfig;
import com.toutiao.proxyserver.log.LogHandler;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class VideoPreloadManager2 implements VideoPreloader {
  /**
   * Set once by init so setup runs on the first call only.
   */
  private final AtomicBoolean initialized = new AtomicBoolean(false);
  /**
   * Stays null before init or when building the cache throws IOException; clearCache checks for
   * that.
   */
  private VideoDiskLruCache videoCache = null;

  /**
   * Observers receive the status callbacks fanned out by the reporter installed in init.
   */
  public final List<NetworkStatusListener> observers = new NoNullRepeatList<>();
  /**
   * Holds error JSON keyed by the failing URL, filled by the error reporter in init.
   */
  public final MaxSizeLinkedHashMap<String, String> errorMap = new MaxSizeLinkedHashMap<>(8, 8);

  @Override public void cancelAll() {
    Preloader.getInstance().cancelAll();
  }

  @Override public void start() {
    ProxyServer.getInstance().start();
  }

  private void configureProxyLog() {
    // Turns proxy logging on, then installs a handler whose methods all discard the messages.
    LogConfig.on = true;
    Proxy.configLog(new LogHandler() {
      @Override public void i(String s, String s1, String s2) {
      }

      @Override public void v(String s, String s1, String s2) {
      }

      @Override public void d(String s, String s1, String s2) {
      }

      @Override public void w(String s, String s1, String s2) {
      }

      @Override public void e(String s, String s1, String s2) {
      }
    });
  }

  @Override public String getPreloadVideoFileWhileComplete(String url) {
    return null;
  }

  @Override public void addNetworkStatusObserver(NetworkStatusListener reporter) {
    observers.add(reporter);
  }

  @Override public void cancelPreload(String url) {
    Preloader.getInstance().cancel(url);
  }

  @Override public void removeNetworkStatusObserver(NetworkStatusListener reporter) {
    observers.remove(reporter);
  }

  @Override public void clearCache(String key) {
    if (videoCache != null) {
      videoCache.clear(key);
    }
  }

  @Override public String getPreloadError(String vid) {
    return errorMap.get(vid);
  }

  @Override public long getPreloadLength(String key) {
    return Preloader.getInstance().tryGetPreloadLength(key);
  }

  @Override public long getVideoLength(String key) {
    return Preloader.getInstance().tryGetVideoLength(key);
  }

  public void monitor(JSONObject json) {
    try {
      // Any exception from the monitor call is swallowed, so a reporting failure does not reach
      // the caller.
      MonitorManager.monitorCommonLog("hotsoon_video_cache_log", "log_video_cache", json);
    } catch (Exception ignored) {
    }
  }

  @Override public void setTimeout(int connectTimeOut, int readTimeOut, int writeTimeOut) {
    ProxyServer.getInstance().setTimeout(connectTimeOut, readTimeOut, writeTimeOut);
  }

  @Override public void preload(int maxTime, String key, String url, String... backups) {
    Preloader.getInstance().preload(maxTime, url, backups);
  }

  @Override public PlayItem getPreloadCache(boolean isH265, String vid, String key,
      String... backups) {
    // The proxy builds a local URL for the key and backups; a null result means no PlayItem is
    // returned.
    String proxyUrl = ProxyServer.getInstance().proxyUrl(key, backups);
    // The codec flag only picks the cache type, H265 or H264.
    PlayItem.Type type = isH265 ? PlayItem.Type.CACHE_H265 : PlayItem.Type.CACHE_H264;
    if (proxyUrl != null) {
      return new PlayItem(proxyUrl, key, type, 0);
    }
    return null;
  }

  @Override public void init(File directory, long maxCacheBytes, int maxPreloadSize,
      Context context) {
    // compareAndSet lets exactly one call, even among concurrent ones, do the setup; later calls
    // ignore their directory and size arguments.
    if (initialized.compareAndSet(false, true)) {
      // With parallel preload disabled by setting, strategy 1 is applied before anything else.
      if (!PlayerSettingKeys.VIDEO_PRELOAD_PARALLEL.getValue()) {
        Preloader.setPreloadStrategy(1);
      }
      configureProxyLog();
      Proxy.useTtnetDnsLookup = PlayerSettingKeys.VIDEO_CACHE_PRELOAD_DNS_ENABLE.getValue();
      Proxy.useTtnet = PlayerSettingKeys.VIDEO_CACHE_TTNET_ENABLE.getValue();
      // An IOException is ignored: videoCache stays null, the size limit and cache registration
      // are skipped, and the rest of init still runs.
      try {
        videoCache = new VideoDiskLruCache(directory);
      } catch (IOException ignored) {
      }
      if (videoCache != null) {
        videoCache.setMaxSize(maxCacheBytes);
        Proxy.setVideoDiskLruCache(videoCache, context);
      }
      Preloader.getInstance().setMaxPreloadSize(maxPreloadSize);

      Proxy.setErrorReporter(new ErrorReporter() {
        @Override public void onError(int errorCode, String message, String url) {
          try {
            JSONObject json = new JSONObject();
            json.put("video_cache_error_code", errorCode);
            // Messages longer than 1500 characters are cut: a 2000-character message keeps
            // characters 0 to 1499. A null message throws here and is caught, so nothing is stored
            // or logged.
            json.put("video_cache_msg", message.length() > 1500 ? message.substring(0, 1500) : message);
            json.put("video_cache_use_ttnet", Proxy.useTtnet);
            // Stored by URL so the same error can be read later through getPreloadError.
            errorMap.put(url, json.toString());
            MonitorManager.monitorCommonLog("hotsoon_video_cache_log", "log_video_cache", json);
          } catch (Exception ignored) {
          }
        }
      });

      Proxy.setNetworkStatusRepoter(new NetworkStatusReporter() {
        @Override public void onSpeedInfo(boolean isPreload, String key, int status, long size, long
            duration) {
          // The isPreload flag is dropped when forwarding to observers.
          for (NetworkStatusListener handler : observers) {
            handler.onSpeedInfo(key, status, size, duration);
          }
        }

        @Override public void onContentLengthNotMatch(boolean isPreload, String msg, int code, int times, String playtag, String key){

          // Logs msg under "key", code under "Cache-Length" and times under "Content-Length";
          // playtag and key are not sent.
          JSONObject jsonObject = JsonBuilder.with("msg_type", "onContentLengthNotMatch")
              .add("key", msg)
              .add("Cache-Length", code)
              .add("Content-Length", times)
              .create();
          monitor(jsonObject);
        }

        @Override public void onCompleteStream(String key, String errMsg) {

        }

        @Override public void onCacheInfo(boolean isPreload, String vid, boolean isPartialCached, int
            cachedLength, int proxyCacheSize, int proxyCacheMax, int algoDuration,
            String extraInfo) {
          for (NetworkStatusListener handler : observers) {
            handler.onCacheInfo(vid, isPartialCached, cachedLength, proxyCacheSize,
                proxyCacheMax, algoDuration, extraInfo);
          }
        }

        @Override public void onDownloadProgessUpdate(boolean isPreload, String key, int downloadRange,
            int totalsize) {
          for (NetworkStatusListener handler : observers) {
            handler.onDownloadProgressUpdate(key, downloadRange, totalsize);
          }
        }

        @Override public void onTimeConsumeInfo(TimeConsumeInfo timeConsumeInfo) {
        }

        @Override public void onNetInfo(NetInfo netInfo) {
        }

        @Override public void on416(JSONObject errorInfo) {
          // Observers are told first, then the event is logged.
          for (NetworkStatusListener handler : observers) {
            handler.on416(errorInfo);
          }

          // A null errorInfo is logged as an empty error_desc instead of calling toString on null.
          JSONObject o = JsonBuilder.with("msg_type", "on416")
              .add("error_desc", errorInfo == null ? "" : errorInfo.toString())
              .create();
          monitor(o);
        }
      });
    }
  }
}
