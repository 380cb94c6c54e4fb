/*
 * Schedules video preloading over a VideoPreloader for the feed, detail ("draw") and idle scenes,
 * and builds the PlayItems used for playback. For each playable it picks a source (a
 * bitrate-ladder entry, H.265 URLs, or H.264 URLs), and each scene supplies a byte size for that
 * source. Bookkeeping runs on one serial executor: preloading and preloadingPlayables are keyed by
 * source uri, preloadKeys and activeKeys by playable id, and pendingQueue holds deferred work
 * while serial mode keeps ready false. The preloader's listener reports progress and errors, which
 * end a key, emit on the done subject and start the next pending entry. Starting a feed or draw
 * batch moves the state to Busy, which first cancels all earlier work; the state returns to Idle
 * once nothing is running or queued.
 */
package com.ss.android.ugc.live.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;

import com.bytedance.common.utility.Lists;
import com.bytedance.framwork.core.util.CollectionUtils2;
import com.google.gson.annotations.SerializedName;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.permission.HashUtils;
import com.ss.android.permission.PermissionUtils;
import com.ss.android.ugc.core.analytics.MonitorManager;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.model.feed.IPlayable;
import com.ss.android.ugc.core.model.media.QualityModel;
import com.ss.android.ugc.core.model.media.VideoModel;
import com.ss.android.ugc.core.model.setting.PreloadConfig;
import com.ss.android.ugc.core.model.setting.WifiPreloadConfig;
import com.ss.android.ugc.core.player.BitRateConfig;
import com.ss.android.ugc.core.player.IPreloadService;
import com.ss.android.ugc.core.player.PlayItem;
import com.ss.android.ugc.core.player.VideoPreloader;
import com.ss.android.ugc.core.setting.InvariantSettingKey;
import com.ss.android.ugc.core.setting.SettingKey;
import com.ss.android.ugc.core.thread.GlobalThreadPools;
import com.ss.android.ugc.core.thread.HSThreadPoolType;
import com.ss.android.ugc.core.thread.ThreadPoolConfig;
import com.ss.android.ugc.core.utils.NoNullRepeatList;
import com.ss.android.ugc.core.utils.UrlUtils;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;

import org.json.JSONObject;

class PreloadService implements IPreloadService {
  /**
   * Supplies per-scene rates for feed, draw and idle; PreloadSize multiplies its sizes by these
   * rates only while on Wi-Fi.
   */
  public static final SettingKey<WifiPreloadConfig> WIFI_CONFIG =
      new InvariantSettingKey<>("wifi_preload_config", new WifiPreloadConfig());
  /**
   * When true, toUrlArray passes the last URL of each source through UrlUtils.getFinalUrl.
   */
  public static final SettingKey<Boolean> PLAYBACK_URL_ADD_COMMON_PARAMS =
      new SettingKey<>("playback_url_add_common_params", true);
  /**
   * When this setting is null, scenes fall back to the video model's own preload size and
   * cancelAllExcept cancels everything; the constructor also reads timeouts from it.
   */
  public static final SettingKey<PreloadConfig> CONFIG =
      new InvariantSettingKey<>("preload_config", PreloadConfig.class).panel("预加载配置", new PreloadConfig());
  /**
   * Only the two sizes are used; FeedIdle replaces the stored rate of 1 with the idle rate from
   * WIFI_CONFIG.
   */
  public static final SettingKey<PreloadSize> PRELOAD_SIZE_WHEN_IDLE =
      new InvariantSettingKey<>("preload_size_when_idle", new PreloadSize(614, 450, 1f));
  /**
   * resolveUrls reads its buffer and unit to decide whether a source's URLs have expired.
   */
  private static final SettingKey<CDNTimeOutConfig> CDN_EXPIRE_CONFIG = new SettingKey<>("hotsoon_url_cdn_expire_config", new CDNTimeOutConfig());
  /**
   * Notified on the main thread from onCacheInfo.
   */
  public final List<CacheHitListener> mCallbacks = new NoNullRepeatList<>();
  private final Context context;
  private final VideoPreloader preloader;
  /**
   * Maps a playable id to the uri of its last started preload; doCancelPreload leaves the entry,
   * so size and file lookups still resolve afterwards.
   */
  private final ConcurrentHashMap<Long, String> preloadKeys;
  /**
   * Maps a playable id to the uri of a preload treated as live; cancelAllExcept cancels every
   * entry but one.
   */
  private final ConcurrentHashMap<Long, String> activeKeys;
  private final ExecutorService executor;
  public final Handler mainHandler;
  /**
   * When false, startPreload defers new work while anything is preloading, so one source downloads
   * at a time; only updateSerialState changes it.
   */
  private volatile boolean ready = true;
  /**
   * Maps a source uri to its target byte size; onDownloadProgressUpdate compares progress against
   * it, and Idle is only set once it is empty.
   */
  public final Map<String, Integer> preloading = new LinkedHashMap<>();
  private Map<String, IPlayable> preloadingPlayables = new LinkedHashMap<>();
  /**
   * Deferred preloads in start order; preloadNext takes from the head.
   */
  private final List<PendingPreload> pendingQueue = new NoNullRepeatList<>();
  private BehaviorSubject<State> stateSubject = BehaviorSubject.createDefault(State.Idle);
  /**
   * Emits a playable together with whether its source is H.265, once its preload completes.
   */
  private PublishSubject<Pair<IPlayable, Boolean>> doneSubject = PublishSubject.create();
  public final BitRateConfig bitRateManager;

  @Override
  public VideoPreloader getPreloader() {
    return preloader;
  }

  @Override
  public Observable<Pair<IPlayable, Boolean>> preloadDone() {
    return doneSubject;
  }

  /**
   * Has effect only with the TT cache. With the serial setting on, draw batches pass false and
   * feed preloads pass true; with it off, ready is forced true. Other cache types leave ready
   * unchanged.
   */
  private void updateSerialState(boolean ready) {
    if (isTTVideoCache()) {
      if (PlayerSettingKeys.ENABLE_DRAW_VIDEO_PRELOAD_SERIAL.getValue()) {
        this.ready = ready;
      } else {
        this.ready = true;
      }
    }
  }

  @Override
  public Observable<State> observeServiceState() {
    return stateSubject.distinctUntilChanged();
  }

  @Override
  public void cancelAllPreload() {
    // Runs on the executor, so it follows any work already queued; the finally clears the
    // bookkeeping even if cancelAll throws. preloadKeys and activeKeys are kept.
    executor.execute(() -> {
      try {
        preloader.cancelAll();
      } catch (Exception e) {
      } finally {
        preloading.clear();
        preloadingPlayables.clear();
        pendingQueue.clear();
      }
    });
  }

  /**
   * 缓存类型为 2 时表示 TT 缓存
   */
  public boolean isTTVideoCache() {
    // Feed, draw and cache paths compare this setting against 2 to decide whether TT cache
    // behaviour applies.
    return PlayerSettingKeys.VIDEO_CACHE_TYPE.getValue() == 2;
  }

  @Override
  public void addOnVideoCacheHitListener(CacheHitListener listener) {
    mCallbacks.add(listener);
  }

  @Override
  public String getPreloadError(String key) {
    return preloader.getPreloadError(key);
  }

  @Override
  public void removeOnVideoCacheHitListener(CacheHitListener listener) {
    mCallbacks.remove(listener);
  }

  /**
   * Called from the progress listener. The H.265 flag is recomputed through buildSource, then the
   * queue advances or the state falls to Idle.
   */
  public void onPreloadDone(String key) {
    executor.execute(() -> {
      preloading.remove(key);
      IPlayable playable = preloadingPlayables.remove(key);
      if (playable != null) {
        doneSubject.onNext(Pair.create(playable, buildSource(playable, true).h265));
      }
      preloadNext("done for next");
    });
  }

  /**
   * Drops the key from both tracking maps without emitting on the done subject, then advances the
   * queue.
   */
  public void onPreloadError(String key) {
    executor.execute(() -> {
      preloading.remove(key);
      preloadingPlayables.remove(key);
      preloadNext("error for next");
    });
  }

  /**
   * Keeps a positive useSr only when write-external-storage permission is granted; for example 2
   * without the permission gives 0, and 0 or below always gives 0.
   */
  private int guardByStoragePermission(int useSr) {
    return useSr <= 0 ? 0 : (PermissionUtils.hasPermissions(context, "android.permission.WRITE_EXTERNAL_STORAGE") ? useSr : 0);
  }

  /**
   * Cancels every live preload except the given playable's, then trims preloading,
   * preloadingPlayables and pendingQueue down to that playable's entries.
   */
  @Override
  public void cancelAllExcept(IPlayable playable) {
    if (CONFIG.getValue() == null) {
      cancelAllPreload();
      return;
    }
    executor.execute(() -> {
      try {
        for (Long key : activeKeys.keySet()) {
          // key is a Long, and the comparison with the long id unboxes it, so ids are compared by
          // value.
          if (key != playable.getId()) {
            String preloadKey = activeKeys.get(key);
            preloader.cancelPreload(preloadKey);
          }
        }
        final String preloadKey = preloadKeys.get(playable.getId());
        activeKeys.clear();
        activeKeys.put(playable.getId(), preloadKey);
        retainOnly(preloading, preloadKey);
        retainOnly(preloadingPlayables, preloadKey);
        retainPendingFor(playable);
      } catch (Exception ignored) {
      }
    });
  }

  @Override
  public void cancelPreload(IPlayable playable) {
    if (playable == null || playable.getVideoModel() == null) {
      return;
    }
    executor.execute(() -> {
      doCancelPreload(playable);
    });
  }

  @Override
  public String getPreloadKey(IPlayable playable) {
    if (playable == null || preloader == null) {
      return null;
    }
    return preloadKeys.get(playable.getId());
  }

  @Override
  public long getPreloadSize(IPlayable playable) {
    if (playable == null || preloader == null) {
      return 0L;
    }
    String preloadKey = preloadKeys.get(playable.getId());
    return preloader.getPreloadLength(preloadKey);
  }

  @Override
  public String getPreloadVideoFileWhileComplete(IPlayable playable) {
    final String preloadKey = preloadKeys.get(playable.getId());
    return preloader.getPreloadVideoFileWhileComplete(preloadKey);
  }

  @Override
  public void preloadDraw(List<IPlayable> list) {
    if (CollectionUtils2.isEmpty(list)) {
      return;
    }
    setState(State.Busy);
    final List<IPlayable> listCopy = new ArrayList<>(list);
    executor.execute(() -> {
      // Draw batches switch to serial mode, so later items wait in pendingQueue while one is
      // loading.
      updateSerialState(false);
      for (int i = 0; i < listCopy.size(); i++) {
        IPlayable playable = listCopy.get(i);
        if (playable == null || playable.getVideoModel() == null || !playable.getVideoModel().isAllowCache()) {
          continue;
        }
        // The index i selects this item's rate from the draw rate list in the config.
        startPreload(playable, Scene.Draw.getPreloadSize(playable, i));
      }
    });
  }

  @Override
  public void preloadDrawCache(IPlayable playable) {
    if (playable == null) {
      return;
    }

    // The source is built on the caller thread only to drop playables with no usable URL or uri
    // early.
    PreloadSource source = buildSource(playable, true);
    if (source == null || source.isInvalid()) {
      return;
    }

    if (source.uri != null) {
    }

    executor.execute(() -> {
      // DrawCache asks for the whole video, at rate 1.
      PreloadSize ps = Scene.DrawCache.getPreloadSize(playable, 0);
      if (ready) {
        startPreload(playable, ps);
      } else {
        // While serial, the item goes in at index 1, so it runs right after the current head; for
        // example [A, B] becomes [A, X, B]. An empty queue simply receives it.
        if (pendingQueue.size() > 0) {
          pendingQueue.add(1, PendingPreload.of(playable, ps));
        } else {
          pendingQueue.add(PendingPreload.of(playable, ps));
        }
      }
    });
  }

  @Override
  public void preloadFeedIdle(List<IPlayable> list) {
    if (CollectionUtils2.isEmpty(list)) {
      return;
    }
    final List<IPlayable> listCopy = new ArrayList<>(list);
    executor.execute(() -> {
      for (int i = 0; i < listCopy.size(); i++) {
        IPlayable playable = listCopy.get(i);
        if (playable == null || playable.getVideoModel() == null || !playable.getVideoModel().isAllowCache()) {
          continue;
        }
        startPreload(playable, Scene.FeedIdle.getPreloadSize(playable, i));
      }
    });
  }

  private void preloadNext(String msg) {
    // The head entry is started again through startPreload, which can put it back in the queue if
    // serial mode still blocks it.
    if (pendingQueue.size() > 0) {
      PendingPreload first = pendingQueue.remove(0);
      startPreload(first.playable, first.size);
    } else if (preloading.isEmpty()) {
      setState(State.Idle);
    }
  }

  /**
   * Keeps only the first pending entry whose playable id matches, or leaves the queue empty.
   */
  private void retainPendingFor(IPlayable playable) {
    PendingPreload pp = null;
    for (PendingPreload pendingPreload : pendingQueue) {
      if (pendingPreload.playable.getId() == playable.getId()) {
        pp = pendingPreload;
        break;
      }
    }
    pendingQueue.clear();
    if (pp != null) {
      pendingQueue.add(pp);
    }
  }

  /**
   * Removes the first pending entry with a matching id; when none matches, remove is called with
   * null.
   */
  private void removePendingFor(IPlayable playable) {
    PendingPreload pp = null;
    for (PendingPreload pendingPreload : pendingQueue) {
      if (pendingPreload.playable.getId() == playable.getId()) {
        pp = pendingPreload;
        break;
      }
    }
    pendingQueue.remove(pp);
  }

  @Override
  public void cancelPreload(final Set<IPlayable> playables) {
    if (playables == null || playables.isEmpty()) {
      return;
    }
    // The set is copied so the caller can change it after this call returns.
    final Set<IPlayable> set = new HashSet<>(playables);
    executor.execute(() -> {
      for (IPlayable p : set) {
        doCancelPreload(p);
      }
    });
  }

  @Override
  public void deleteCache(IPlayable playable) {
    if (playable == null) {
      return;
    }
    for (PlayItem item : getAllPlayItems(playable)) {
      if (item.isCache()) {
        preloader.clearCache(item.getUri());
      }
    }
  }

  @Override
  public String getPreloadUrl(final String... urls) {
    // The hash of the URL array serves as both key arguments, and the lookup is made with the
    // H.265 flag false.
    String id = "" + HashUtils.hashCodeGeneric(urls);
    final PlayItem item = preloader.getPreloadCache(false, id, id, urls);
    return item.getUrl();
  }

  @Override
  public void preloadFeed(IPlayable playable) {
    if (playable == null || playable.getVideoModel() == null ||
        !playable.getVideoModel().isAllowCache()) {
      return;
    }
    setState(State.Busy);
    executor.execute(() -> {
      updateSerialState(true);
      startPreload(playable, Scene.Feed.getPreloadSize(playable, 0));
    });
  }

  /**
   * Must run on the executor. After cancelling it removes the tracking entries and calls
   * preloadNext, so queued work can proceed or the state can become Idle.
   */
  private void doCancelPreload(IPlayable playable) {
    try {
      if (playable == null || !preloadKeys.containsKey(playable.getId())) {
        return;
      }
      final String preloadKey = preloadKeys.get(playable.getId());
      preloader.cancelPreload(preloadKey);
      activeKeys.remove(playable.getId());
      preloading.remove(preloadKey);
      preloadingPlayables.remove(preloadKey);
      removePendingFor(playable);
      preloadNext("after cancel");
    } catch (Exception ignored) {
    }
  }

  @Override
  public List<PlayItem> getAllPlayItems(IPlayable playable) {
    List<PlayItem> list = new ArrayList<>();
    if (playable != null && playable.getVideoModel() != null) {
      String localPath = playable.getVideoModel().getVideoLocalPathH265();
      PlayItem.Type localType = PlayItem.Type.LOCAL_SOURCE_265;
      if (TextUtils.isEmpty(localPath)) {
        localPath = playable.getVideoModel().getVideoLocalPath();
        localType = PlayItem.Type.LOCAL_SOURCE;
      }
      if (!TextUtils.isEmpty(localPath) && new File(localPath).exists()) {
        list.add(new PlayItem(localPath, playable.getVideoModel().getUri(), localType, 0));
      }
    }
    PlayItem item = buildPlayItem(playable, true, true);
    if (item != null) {
      if (item.isH265()) {
        //为什么用false，因为外面会构建h265的，里面才是h264的
        PlayItem item3 = buildPlayItem(playable, false, true);
        list.add(item);
        list.add(item3);
      } else {
        list.add(item);
      }
      PlayItem item2 = buildPlayItem(playable, false, false);
      list.add(item2);
    }
    return list;
  }

  /**
   * Acts only on a real change. Entering Busy enqueues cancelAllPreload before the caller's own
   * work.
   */
  private void setState(State state) {
    if (stateSubject.getValue() != state) {
      if (state == State.Busy) {
        cancelAllPreload();
      }
      stateSubject.onNext(state);
    }
  }

  /**
   * For example {a:1, b:2} with key b becomes {b:2}; with a key that is absent the map ends up
   * empty.
   */
  static <K, V> void retainOnly(Map<K, V> map, K key) {
    V v = map.remove(key);
    map.clear();
    if (v != null) {
      map.put(key, v);
    }
  }

  /**
   * Selection order, when H.265 is requested and enabled: a bitrate-ladder entry if the playable
   * uses bitrate and it is enabled (always in I18N), otherwise the H.265 list and uri. If the
   * ladder returns null, the method drops to H.264 and does not try the H.265 list. It returns
   * null only when the playable or its model is null, but the source it returns can still be
   * invalid.
   */
  private PreloadSource buildSource(IPlayable playable, boolean tryH265) {
    if (playable == null || playable.getVideoModel() == null) {
      return null;
    }

    VideoModel videoModel = playable.getVideoModel();
    boolean isGradient = playable.isBitRate();
    boolean enableGradient = VersionInfo.I18N ? true : PlayerSettingKeys.ANDROID_VIDEO_ENABLE_BITRATE.getValue();
    boolean canUseh265 = tryH265 && PlayerSettingKeys.ANDROID_VIDEO_ENABLE_H265.getValue();

    QualityModel qualityModel;
    PreloadSource source = null;
    if (canUseh265) {
      if (isGradient && enableGradient) {
        qualityModel = bitRateManager.getBRPrepareUrls(String.valueOf(playable.getId()), videoModel);
        if (qualityModel != null) {
          int realUseSr = qualityModel.getUseSr();
          source = new PreloadSource(resolveUrls(qualityModel.getUrls(), qualityModel.getExpire()), qualityModel.getUri(),
              qualityModel.getUseH265() == 1, realUseSr, qualityModel.getGearName());
          return source;
        }
      } else {
        //from h265
        if (Lists.notEmpty(videoModel.getH265UrlList()) && !TextUtils.isEmpty(videoModel.getH265Uri())) {
          source = new PreloadSource(resolveUrls(videoModel.getH265UrlList(), videoModel.getH265Expire()), videoModel.getH265Uri(), true, 0, "url_h265_normal");
          return source;
        }
      }
    }

    //from h264
    source = new PreloadSource(resolveUrls(videoModel.getUrlList(), videoModel.getH264Expire()), videoModel.getUri(), false, 0, "url_h264_normal");

    return source;
  }

  /**
   * URLs count as unexpired while buffer + unit * expire exceeds server time. Once expired, a
   * positive expire with a non-empty list gives two copies of the last URL. For example: unit 1,
   * buffer 0, expire 1000, server time 1200 gives [last, last]. An expire of 0 or a null setting
   * returns the list unchanged.
   */
  private static List<String> resolveUrls(List<String> urlList, long expire) {
    if (CDN_EXPIRE_CONFIG.getValue() != null) {
      float addSecond = CDN_EXPIRE_CONFIG.getValue().getBuffer();
      int timeOut = CDN_EXPIRE_CONFIG.getValue().getUnit();
      if (addSecond + timeOut * expire > NetworkUtils.getServerTime()) {
        // 未过期，保持原地址
      } else {
        if (expire > 0 && !CollectionUtils2.isEmpty(urlList)) {
          String result = urlList.get(urlList.size() - 1);
          return Arrays.asList(result, result);
        }
      }
    }
    return urlList;
  }

  /**
   * Runs on the executor. The source is rebuilt here, so a queued entry is resolved again when it
   * starts.
   */
  private void startPreload(IPlayable playable, PreloadSize size) {
    if (size == null) {
      return;
    }
    PreloadSource source = buildSource(playable, true);
    if (source.isInvalid()) {
      return;
    }
    // For example, a draw H.264 size of 450 at rate 0.5 on Wi-Fi gives 225 bytes to load.
    int startSize = source.h265 ? size.getRealH265Size() : size.getRealH264Size();
    //未加载完的视频，放入等待队列，保证一个播放源  第一个开始下载下来
    if (!ready && preloading.size() > 0) {
      pendingQueue.add(PendingPreload.of(playable, size));
    } else {
      // Both maps are filled before preloader.preload, so progress callbacks can already find the
      // uri. A thrown exception goes through onPreloadError, which removes these entries and
      // advances the queue.
      preloading.put(source.uri, startSize);
      preloadingPlayables.put(source.uri, playable);
      try {
        preloader.preload(startSize, source.uri, source.uri, source.urls);
        preloadKeys.put(playable.getId(), source.uri);
        activeKeys.put(playable.getId(), source.uri);
      } catch (Exception e) {
        onPreloadError(source.uri);
      }
    }
  }

  private PlayItem buildPlayItem(IPlayable playable, boolean tryH265, boolean withCache) {
    // Returns null for a missing model or an invalid source.
    if (playable == null || playable.getVideoModel() == null) {
      return null;
    }
    PreloadSource source = buildSource(playable, tryH265);
    if (source.isInvalid()) {
      return null;
    }
    return createPlayItem(playable, source, withCache);
  }

  private PlayItem createPlayItem(IPlayable playable, PreloadSource source, boolean withCache) {
    PlayItem item = null;
    if (playable == null || playable.getVideoModel() == null || source == null || source.isInvalid()) {
      return null;
    }
    boolean isGradient = playable.isBitRate();
    // A cached item is looked up only when the model allows caching and the caller asks for it;
    // its useSr is passed through the storage-permission check.
    if (playable.getVideoModel().isAllowCache() && withCache) {
      item = preloader.getPreloadCache(source.h265, source.uri, source.uri, source.urls);
      if (item != null) {
        item = item.rebuild().useSr(guardByStoragePermission(source.useSr)).build();
      }
    }
    //没有缓存时直接使用网络地址
    if (item == null) {
      PlayItem.Type type = source.h265 ? PlayItem.Type.WEB_H265 : PlayItem.Type.WEB_H264;
      // Both branches pick index 0, so web items always use the first URL.
      String url = source.urls[isGradient ? 0 : 0];
      item = new PlayItem(url, source.uri, type, guardByStoragePermission(source.useSr));
    }
    return item;
  }

  /**
   * Maps each preload scene to a PreloadSize; pos is the item's index within its batch.
   */
  private enum Scene {
    Feed {
      @Override
      PreloadSize getPreloadSize(IPlayable playable, int pos) {
        PreloadConfig config = CONFIG.getValue();
        float rate = WIFI_CONFIG.getValue().getFeedRate();
        // Without config, both codec sizes come from the video model's own preload size.
        return config == null ? new PreloadSize(playable.getVideoModel().getPreloadSize(), playable.getVideoModel().getPreloadSize(), rate) : new PreloadSize(config.getFeedH265Size(), config.getFeedH264Size(), rate);
      }
    },
    Draw {
      @Override
      PreloadSize getPreloadSize(IPlayable playable, int pos) {
        float rate = WIFI_CONFIG.getValue().getDrawRate();
        PreloadConfig config = CONFIG.getValue();
        if (config == null) {
          return new PreloadSize(playable.getVideoModel().getPreloadSize(), playable.getVideoModel().getPreloadSize(), rate);
        }
        // The rate is chosen by position: an index past the end uses the last rate, and an empty
        // list uses 1. For example, rates [1.0, 0.5] with an H.264 size of 800 give 800 at pos 0,
        // and 400 at pos 1 or pos 5; the int cast truncates.
        float preloadRate = 1f;
        List<Float> preloadRateList = new ArrayList<>(config.getDrawPreloadRate());
        if (preloadRateList.size() > 0) {
          if (pos >= 0 && pos < preloadRateList.size()) {
            preloadRate = preloadRateList.get(pos);
          } else {
            preloadRate = preloadRateList.get(preloadRateList.size() - 1);
          }
        }
        return new PreloadSize((int) (config.getDrawH265Size() * preloadRate), (int) (config.getDrawH264Size() * preloadRate), rate);
      }
    },
    DrawCache {
      @Override
      PreloadSize getPreloadSize(IPlayable playable, int pos) {
        return new PreloadSize(Integer.MAX_VALUE, Integer.MAX_VALUE, 1f);
      }
    },
    FeedIdle() {
      @Override
      PreloadSize getPreloadSize(IPlayable playable, int pos) {
        float rate = WIFI_CONFIG.getValue().getIdleRate();
        PreloadSize size = PRELOAD_SIZE_WHEN_IDLE.getValue();
        // A null idle setting gives null, which startPreload ignores.
        return size != null ? new PreloadSize(size.h265Size, size.h264Size, rate) : null;
      }
    };

    abstract PreloadSize getPreloadSize(IPlayable playable, int pos);
  }

  /**
   * Byte sizes for each codec, read from settings through Gson field names; rate applies only on
   * Wi-Fi.
   */
  public static class PreloadSize {
    @SerializedName("h265_size")
    public int h265Size;
    @SerializedName("h264_size")
    public int h264Size;
    private float rate = 1.0f;

    PreloadSize(int h265Size, int h264Size, float rate) {
      this.h265Size = h265Size;
      this.h264Size = h264Size;
      this.rate = rate;
    }

    public int getRealH264Size() {
      // For example 614 at rate 0.8 on Wi-Fi gives 491 (491.2 truncated); off Wi-Fi the raw size
      // is used.
      return com.bytedance.common.utility.NetworkUtils.isWifi(GraphProvider.combinationGraph().context()) ? (int) (h264Size * rate) : h264Size;
    }

    public int getRealH265Size() {
      return com.bytedance.common.utility.NetworkUtils.isWifi(GraphProvider.combinationGraph().context()) ? (int) (h265Size * rate) : h265Size;
    }
  }

  /**
   * Immutable choice of URLs, cache uri, codec, super-resolution flag and gear name for one
   * playable.
   */
  public static class PreloadSource {
    public final String[] urls;
    public final String uri;
    public final boolean h265;
    public final int useSr;
    private final String gearName;

    public String getGearName() {
      return gearName;
    }

    private PreloadSource(List<String> urls, String uri, boolean h265, int useSr, String gearName) {
      this.urls = toUrlArray(urls);
      this.uri = uri;
      this.h265 = h265;
      this.useSr = useSr;
      this.gearName = gearName;
    }

    public boolean isInvalid() {
      // Invalid when filtering left no URLs or the uri is empty.
      return urls == null || urls.length == 0 || TextUtils.isEmpty(uri);
    }

    /**
     * Drops empty entries. The common-params rewrite applies to the last position of the input
     * list, so an empty last entry means no URL is rewritten; for example ["a", "", "c"] gives
     * ["a", final(c)]. A null or empty input gives null.
     */
    private static String[] toUrlArray(List<String> urls) {
      String[] urlArray = null;
      if (urls != null && urls.size() > 0) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < urls.size(); i++) {
          String url = urls.get(i);
          if (!TextUtils.isEmpty(url)) {
            if (i == urls.size() - 1 && PLAYBACK_URL_ADD_COMMON_PARAMS.getValue()) {
              url = UrlUtils.getFinalUrl(url);
            }
            list.add(url);
          }
        }
        urlArray = list.toArray(new String[list.size()]);
      }
      return urlArray;
    }
  }

  /**
   * Holds the playable and its scene size; the source is built only when the entry is started.
   */
  static class PendingPreload {
    IPlayable playable;
    PreloadSize size;

    PendingPreload(IPlayable playable, PreloadSize size) {
      this.playable = playable;
      this.size = size;
    }

    static PendingPreload of(IPlayable playable, PreloadSize size) {
      return new PendingPreload(playable, size);
    }
  }

  /**
   * Registered in the constructor. Done and error results move to the executor through
   * onPreloadDone and onPreloadError.
   */
  private final VideoPreloader.NetworkStatusListener cacheListener = new VideoPreloader.NetworkStatusListener.Callback() {
    @Override
    public void on416(JSONObject json) {
      MonitorManager.monitorCommonLog("hotsoon_video_cache_log", "log_416", json);
    }

    @Override
    public void onError(String key, Object itemObj) {
      onPreloadError(key);
    }

    @Override
    public void onDownloadProgressUpdate(String key, int size, int bitrate) {
      Integer preloadSize = preloading.get(key);
      if (preloadSize != null) {
        // A key counts as done when its stored target is at most bitrate or size equals bitrate;
        // otherwise, with the TT cache only, it is treated as failed.
        if (preloadSize <= bitrate || size == bitrate) {
          onPreloadDone(key);
        } else {
          if (isTTVideoCache()) {
            onPreloadError(key);
          }
        }
      }
    }

    @Override
    public void onSpeedInfo(String key, int speedReadKbit, long downloadTime, long networkCostTime) {
      // speedReadKbit * 8 becomes trafficKbit. The time used is the larger of the two when either
      // is not positive, otherwise the one the setting selects. For example 100 gives 800 over
      // 2000 ms, a speed of 400; 400 / 8 / 1024 is about 0.05, and at or below the minimum speed
      // setting all preloads are cancelled.
      final double trafficKbit = speedReadKbit * 8.0;
      final long costTimeUsedMs;
      if (downloadTime <= 0 || networkCostTime <= 0) {
        costTimeUsedMs = Math.max(downloadTime, networkCostTime);
      } else {
        costTimeUsedMs = !PlayerSettingKeys.VIDEO_USE_READ_DATA_SPEED.getValue() ? networkCostTime : downloadTime;
      }
      if (trafficKbit > 0 && costTimeUsedMs > 0) {
        final double speedKBits = (trafficKbit * 1.0) / (costTimeUsedMs / 1000.0);
        bitRateManager.monitorVideoSpeed(speedKBits, speedReadKbit, costTimeUsedMs);
        //net work is too slow
        if (speedKBits / 8 / 1024 <= PlayerSettingKeys.VIDEO_PRELOAD_MIN_SPEED.getValue()) {
          cancelAllPreload();
        }
      }
    }

    @Override
    public void onCacheInfo(String key, boolean itemUseCache, long fileSize, long fileSizeLocal, long contentLength, long danmakuSize, String itemTraceId) {
      // Posted to the main looper, so listeners are called on the main thread.
      mainHandler.post(() -> {
        for (CacheHitListener cb : mCallbacks) {
          cb.onCacheHit(key, itemUseCache, contentLength, fileSizeLocal);
        }
      });
    }
  };

  /**
   * The executor is serial in both branches, which keeps bookkeeping ordered. Timeouts are applied
   * only when all three configured values are positive.
   */
  PreloadService(Context context, VideoPreloader preloader, BitRateConfig bitRateManager) {
    this.context = context;
    this.preloader = preloader;
    this.bitRateManager = bitRateManager;
    this.preloadKeys = new ConcurrentHashMap<>();
    if (GlobalThreadPools.useUnifiedThreadPool()) {
      this.executor = GlobalThreadPools.createThreadPool(new ThreadPoolConfig.Builder(HSThreadPoolType.SERIAL, "PreloadService")
          .setKeepAliveTime(15L).build());
    } else {
      this.executor = ExecutorFactory.createFixedThreadPool(1);
    }

    this.activeKeys = new ConcurrentHashMap<>();
    this.mainHandler = new Handler(Looper.getMainLooper());
    preloader.addNetworkStatusObserver(cacheListener);
    PreloadConfig config = CONFIG.getValue();
    if (config != null && (config.getConnectTimeout() > 0 && config.getReadTimeout() > 0
        && config.getWriteTimeout() > 0)) {
      preloader.setTimeout(config.getConnectTimeout(), config.getReadTimeout(), config.getWriteTimeout());
    }
  }
}
