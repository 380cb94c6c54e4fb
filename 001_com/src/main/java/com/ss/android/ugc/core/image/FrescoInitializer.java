/*
 * Sets up the Fresco image pipeline for the whole app. It picks a disk cache limit and thread
 * counts, then builds the pipeline in one of two ways: the factory builder with an
 * ImageLoadMonitor, or a plain builder with CryptoNetworkFetcher, a tracing request listener and
 * an image trace callback. Both ways then get the same memory-cache and disk-cache settings, and
 * optionally executors from the unified thread pools, before Fresco.initialize runs. ensureInit
 * guards all of this with double-checked locking on the class monitor and the static initialized
 * flag, which hasBeenInitialized also reads.
 */
package com.ss.android.ugc.core.image;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.common.utility.tools.SafelyLibraryLoader;
import com.bytedance.flutter.defaultimage.DiskCacheHub;
import com.bytedance.framwork.core.monitor.MonitorUtils;
import com.bytedance.ttnet.info.NetworkRequestInfo;
import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.common.disk.NoOpDiskTrimmableRegistry;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.cache.DefaultEncodedMemoryCacheParamsSupplier;
import com.facebook.imagepipeline.core.ExecutorSupplier;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.listener.RequestListener;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.soloader.SoLoader;
import com.facebook.soloader.SystemLoadLibraryWrapper;
import com.optimize.statistics.ImageTraceListener;
import com.optimize.statistics.ImageTraceManager;
import com.optimize.statistics.TraceRequestListener;
import com.ss.android.common.applog.GlobalContext;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.thread.ExecutorPools;
import com.ss.android.ugc.core.thread.GlobalThreadPools;
import com.ss.android.ugc.core.thread.HSThreadPoolType;
import com.ss.android.ugc.core.thread.ThreadPoolConfig;
import com.ss.android.ugc.core.utils.StorageFileUtils;
import com.ss.android.ugc.core.utils.fresco.BitmapCacheParamsSupplier;
import com.ss.android.ugc.core.utils.fresco.FrescoConfigFactory;
import com.ss.android.ugc.core.utils.fresco.ImageLoadMonitor;
import com.ss.android.ugc.core.utils.fresco.MemoryTrimRegistry;
import com.ss.android.ugc.core.utils.fresco.crypto.CryptoNetworkFetcher;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import org.json.JSONObject;

public class FrescoInitializer {
    /**
     * All members are static, so no instances are created.
     */
    private FrescoInitializer() { }
    /**
     * Set to true only after Fresco.initialize returns, so if setup throws, the flag stays false
     * and the next ensureInit call retries.
     */
    private static boolean initialized;
    /**
     * Upper bound, in bytes, for the disk cache built below: 20 MiB (20,971,520) when IS_I18N is
     * set, otherwise 40 MiB (41,943,040).
     */
    private final static long MAX_CACHE_SIZE = AppConfig2.IS_I18N ? (1024 * 1024 * 20L) : (1024 * 1024 * 40L);

    /**
     * Reads the flag without taking the lock.
     */
    public static boolean hasBeenInitialized() {
        return initialized;
    }

    /**
     * The unlocked check keeps the common already-initialized path cheap. The second check inside
     * the lock stops a thread that waited on the lock from initializing again.
     */
    public static void ensureInit(Context context) {
        if (initialized) {
            return;
        }
        synchronized (FrescoInitializer.class) {
            if (initialized) {
                return;
            }

            // Routes SoLoader's native library loads through SafelyLibraryLoader, using the global
            // context rather than the context passed in here.
            SoLoader.setSystemLoadLibraryWrapper(new SystemLoadLibraryWrapper() {
                @Override
                public void loadLibrary(String s) {
                    SafelyLibraryLoader.loadLibrary(GlobalContext.getContext(), s);
                }
            });

            // These defaults stay in effect for i18n builds, or when no optimisation config is
            // set.
            long memorySize = MAX_CACHE_SIZE;
            int ioThreadCount = ExecutorPools.CPU_CORE_POOL_SIZE;
            int cpuThreadCount = ExecutorPools.CPU_CORE_POOL_SIZE;

            InitOptConfig config = ImageSettings.FRESCO_CONFIG_OPT.getValue();
            if (! AppConfig2.IS_I18N && config != null) {
                // Clamped to the range 20 MiB to MAX_CACHE_SIZE. With a decrease of 15, it is 40 -
                // 15 = 25 MiB. With 30, it is 10 MiB, raised to 20 MiB. A negative decrease is
                // capped back to 40 MiB.
                memorySize = Math.max(1024 * 1024 * 20L, Math.min(MAX_CACHE_SIZE - config.getDecreaseCacheSize() * 1024 * 1024, MAX_CACHE_SIZE));
                // Same clamping for threads, with a floor of 2. With 8 cores and a decrease of 3,
                // the result is 5. With a decrease of 7, the result is 1, raised to 2. The floor
                // also gives 2 threads on a single-core count.
                ioThreadCount = Math.max(2, Math.min(ExecutorPools.CPU_CORE_POOL_SIZE - config.getDecreaseIoThread(), ExecutorPools.CPU_CORE_POOL_SIZE));
                cpuThreadCount = Math.max(2, Math.min(ExecutorPools.CPU_CORE_POOL_SIZE - config.getDecreaseCpuThread(), ExecutorPools.CPU_CORE_POOL_SIZE));
            }
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            ImagePipelineConfig.Builder builder;
            // The disk cache lives in a "frescocache" folder under the external picture cache
            // directory. The no-op trim registry means no disk-trim signals reach it. DiskCacheHub
            // receives its cache events.
            DiskCacheConfig diskCacheConfig = DiskCacheConfig.newBuilder(context)
                    .setBaseDirectoryPath(StorageFileUtils.getExternalPictureCacheDir(context))
                    .setBaseDirectoryName("frescocache")
                    .setDiskTrimmableRegistry(NoOpDiskTrimmableRegistry.getInstance())
                    .setCacheEventListener(DiskCacheHub.getInstance())
                    .setMaxCacheSize(memorySize)
                    .build();
             //如果没有开启byte fresco自定义网络层
            if (!ImageSettings.ENABLE_BYTE_FRESCO.getValue()) {
                // In this branch no network fetcher or request listeners are set here; the factory
                // and ImageLoadMonitor supply whatever they configure.
                builder = FrescoConfigFactory.newBuilder(context, new ImageLoadMonitor());
            } else {
                builder = ImagePipelineConfig.newBuilder(context);
                // The listener set holds a single ForwardingProducerListener, and network fetches
                // go through CryptoNetworkFetcher.
                Set<RequestListener> requestListeners = new HashSet<>();
                requestListeners.add(new ForwardingProducerListener());
                builder = builder
                        .setNetworkFetcher(new CryptoNetworkFetcher())
                        .setRequestListeners(requestListeners);

                // Every load result is logged as "image_monitor_v2". Only results whose
                // load_status equals "success" fill in the per-URI timing fields. optInt yields 0
                // and optString yields "" for missing keys.
                ImageTraceManager.setImageTraceListener(new ImageTraceListener() {
                    @Override
                    public void onImageLoaded(boolean isImageLoadSuccess, String scene, JSONObject jo) {
                        MonitorUtils.monitorCommonLog("image_monitor_v2", jo);
                        if (TextUtils.equals("success", jo.optString("load_status"))) {
                            String uri = jo.optString("uri");
                            ImageInfoCache.inst().getImageInfoWithDefault(uri)
                                    .setNetDuration(jo.optInt("download_duration"))
                                    .setQueueDuration(jo.optInt("queue_duration"))
                                    .setDecodeDuration(jo.optInt("decode_duration"))
                                    .setTotalDuration(jo.optInt("duration"))
                                    .setRetryCount(jo.optInt("retry_count"))
                                    .setImageType(jo.optString("image_type"))
                                    .setSuccess(true);
                        }
                    }

                    @Override
                    public void imageNetCallBack(long startTime, long endTime, String urlGroupKey, NetworkRequestInfo networkEvent, Throwable excepetion, JSONObject jo) {
                        // Records only the image size, keyed by urlGroupKey, whether or not the
                        // fetch failed. The times, network event and exception are not used.
                        ImageInfoCache.inst().getImageInfoWithDefault(urlGroupKey).setFileSize(jo.optInt("image_size"));
                    }
                });
            }
            // Applies to both branches. The bitmap cache is sized through
            // BitmapCacheParamsSupplier from the ActivityManager. Memory trims come from
            // MemoryTrimRegistry, and downsampling is on.
            builder
                    .setBitmapMemoryCacheParamsSupplier(new BitmapCacheParamsSupplier(context, activityManager))
                    .setEncodedMemoryCacheParamsSupplier(new DefaultEncodedMemoryCacheParamsSupplier())
                    .setMemoryTrimmableRegistry(MemoryTrimRegistry.getInstance())
                    .setMainDiskCacheConfig(diskCacheConfig)
                    .setDownsampleEnabled(true);

            // When the unified pools are off, no executor supplier is set, so Fresco keeps its own
            // default executors.
            if (GlobalThreadPools.useUnifiedThreadPool()) {
                ThreadPoolConfig frescoIOThreadPoolConfig =
                        new ThreadPoolConfig.Builder(HSThreadPoolType.FIXED, "FrescoIO")
                                .setCorePoolSize(ioThreadCount)
                                .setKeepAliveTime(15)
                                .build();

                ThreadPoolConfig frescoCpuBoundThreadPoolConfig =
                        new ThreadPoolConfig.Builder(HSThreadPoolType.FIXED, "FrescoCPU")
                                .setCorePoolSize(cpuThreadCount)
                                .setKeepAliveTime(15)
                                .build();
                // Only two pools are created. The IO pool serves both local reads and local
                // writes. The CPU pool serves decode, background and lightweight background work.
                // The keep-alive of 15 is in whatever unit ThreadPoolConfig uses.
                final ExecutorService localStorageRead = GlobalThreadPools.createThreadPool(frescoIOThreadPoolConfig);

                final ExecutorService localStorageWrite = localStorageRead;
                final ExecutorService cpuBoundTask = GlobalThreadPools.createThreadPool(frescoCpuBoundThreadPoolConfig);
                final ExecutorService cpuBoundBackgroundTask = cpuBoundTask;
                final ExecutorService lightweightBackgroundTask = cpuBoundTask;
                // Each method returns the same pool instance on every call, so Fresco's work
                // shares these two pools.
                builder.setExecutorSupplier(new ExecutorSupplier() {

                    @Override
                    public Executor forLocalStorageRead() {
                        return localStorageRead;
                    }

                    @Override
                    public Executor forLocalStorageWrite() {
                        return localStorageWrite;
                    }

                    @Override
                    public Executor forBackgroundTasks() {
                        return cpuBoundBackgroundTask;
                    }

                    @Override
                    public Executor forLightweightBackgroundTasks() {
                        return lightweightBackgroundTask;
                    }

                    @Override
                    public Executor forDecode() {
                        return cpuBoundTask;
                    }
                });

            }

            // Must come before the flag is set, so the flag never reports a pipeline that failed
            // to initialize.
            Fresco.initialize(context, builder.build());
            initialized = true;
        }
    }

    /**
     * Every override calls the TraceRequestListener method with the same arguments and adds
     * nothing, so the behaviour matches the parent's. Only the byte-fresco branch registers it.
     */
    public static class ForwardingProducerListener extends TraceRequestListener {

        @Override
        public void onRequestCancellation(String s) {
            super.onRequestCancellation(s);
        }

        @Override
        public void onProducerStart(String s, String s1) {
            super.onProducerStart(s, s1);
        }

        @Override
        public void onProducerEvent(String s, String s1, String s2) {
            super.onProducerEvent(s, s1, s2);
        }

        @Override
        public void onProducerFinishWithCancellation(String id, String producerName, Map<String, String> extraMap) {
            super.onProducerFinishWithCancellation(id, producerName, extraMap);
        }

        @Override
        public void onProducerFinishWithSuccess(String id, String producerName, Map<String, String> extraMap) {
            super.onProducerFinishWithSuccess(id, producerName, extraMap);
        }

        @Override
        public void onRequestSuccess(ImageRequest request, String requestId, boolean cacheHit) {
            super.onRequestSuccess(request, requestId, cacheHit);
        }

        @Override
        public void onUltimateProducerReached(String s, String s1, boolean b) {
            super.onUltimateProducerReached(s, s1, b);
        }

        @Override
        public void onProducerFinishWithFailure(String id, String producerName, Throwable t, Map<String, String> extraMap) {
            super.onProducerFinishWithFailure(id, producerName, t, extraMap);
        }

        @Override
        public void onRequestFailure(ImageRequest request, String requestId, Throwable throwable, boolean cacheHit) {
            super.onRequestFailure(request, requestId, throwable, cacheHit);
        }

        /**
         * Passes callerContext and isPrefetch through as received; the parent decides what to
         * trace for prefetches.
         */
        @Override
        public void onRequestStart(ImageRequest request, Object callerContext, String requestId, boolean isPrefetch) {
            super.onRequestStart(request, callerContext, requestId, isPrefetch);
        }
    }
}
