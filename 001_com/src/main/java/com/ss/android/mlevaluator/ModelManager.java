/*
 * Downloads, caches and loads a model for a ModelJudge subclass in the background, driven by a
 * ModelConfig. ensureEvaluatorAvailable is the entry point: when the model is enabled, not yet
 * loaded and no load is running, it submits a task to a shared pool that calls loadModelStream and
 * hands the stream to the evaluator. loadModelStream prefers a cached file, otherwise downloads
 * into the cache directory, and on failure falls back to the file cached for the old URL. Failures
 * reach the listener and status, and a failed load clears the cache.
 */
package com.ss.android.mlevaluator;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class ModelManager <E extends ModelJudge> {

    protected final E evaluator;
    protected final ModelConfig config;
    /**
     * Set to 1 when a download fails in loadModelStream and to 2 when the load task throws;
     * nothing here resets it.
     */
    protected int status;
    public ModelListener listener;
    /**
     * Stops a second load task from being submitted while one runs; volatile so the pool thread's
     * reset is seen by callers on other threads.
     */
    public volatile boolean isDownloading;
    private OkHttpClient httpClient;

    /**
     * Shared by every manager: no core threads, at most five, and a SynchronousQueue that holds no
     * backlog, so each task needs a free or new thread; idle threads end after ten seconds.
     */
    private static final ExecutorService EXECUTOR = new ThreadPoolExecutor(0, 5,
            10L, TimeUnit.SECONDS,
            new SynchronousQueue<Runnable>(), new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r);
            thread.setName("ml-evaluator-" + thread.getId());
            return thread;
        }
    });

    /**
     * the constructor method
     */
    public ModelManager(ModelConfig config) {
        this.config = config;
        // createEvaluator runs inside this constructor, before subclass field initializers, so
        // implementations must not depend on subclass fields.
        this.evaluator = createEvaluator();
        if (config != null) {
            this.listener = config.listener();
            this.httpClient = config.okHttpClient();
        }
    }

    public E getEvaluator() {
        return evaluator;
    }

    public int getStatus () {
        return status;
    }

    protected abstract E createEvaluator();

    public boolean enable() {
        return config.enable();
    }

    public String modelUrl() {
        return config.modelUrl();
    }

    public double threshold() {
        return config.threshold();
    }

    /**
     * Non-blocking: the first call only starts loading and returns false; later calls return true
     * once loadEvaluator has finished on the pool thread.
     */
    public boolean ensureEvaluatorAvailable() {
        if (config.enable() && !evaluator.hasInit() && !isDownloading) {
            isDownloading = true;
            EXECUTOR.submit(new Runnable() {
                @Override
                public void run() {
                    InputStream inputStream = null;
                    try {
                        inputStream = loadModelStream(config.modelCachePath(), config.modelUrl());
                        if (inputStream == null) {
                            // Nothing to load, for example a non-http URL or a failed download
                            // with no old cache; the finally block still clears isDownloading so a
                            // later call retries.
                            return;
                        }
                        evaluator.loadEvaluator(inputStream);
                    } catch (Throwable throwable) {
                        // A throw from loadEvaluator, such as a model that fails to parse or
                        // verify, lands here; wiping the cache keeps that file from being reused
                        // as a cache hit next time.
                        status = 2;
                        // 模型加载失败，清除模型所有缓存，模型不可用
                        clearModelCache(config.modelCachePath());
                        if (listener != null) {
                            listener.onModelLoadFailed(throwable);
                        }
                    } finally {
                        IoUtils.closeQuietly(inputStream);
                        isDownloading = false;
                    }
                }
            });
        }

        return evaluator.hasInit();
    }

    /**
     * Deletes only regular files directly inside the model directory; subdirectories and the
     * directory itself stay, and a null path does nothing.
     */
    protected void clearModelCache(String implicitPath) {
        if (implicitPath != null) {
            File modelCacheDir = new File(implicitPath, config.getModelDirName());
            boolean exists = modelCacheDir.exists();
            boolean directory = modelCacheDir.isDirectory();
            if (exists && directory) {
                String[] list = modelCacheDir.list();
                for(String item : list) {
                    File file = new File(modelCacheDir, item);
                    boolean f = file.isFile();
                    boolean ex = file.exists();
                    if (f && ex) {
                        file.delete();
                    }
                }
            }
        }
    }

    /**
     * Returns an open stream the caller must close, or null when the URL is not http, the path or
     * client is missing, or the download fails with no old cached model.
     */
    InputStream loadModelStream(String implicitPath, String modelUrl) {
        InputStream inputStream = null;
        String oldModelUrl = config.oldModelUrl();
        // 只支持 http 格式的模型路径
        if (!UrlUtils.isHttpUrl(modelUrl) || implicitPath == null || httpClient == null) {
            return null;
        }
        File modelCacheDir = new File(implicitPath, config.getModelDirName());
        // The file name comes from md5Hex(modelUrl), so the cache entry is keyed by the URL
        // string.
        File modelInputFile = new File(modelCacheDir, PushRecheckDialogConfig.md5Hex(modelUrl));
        try {
            // Cache hit: the file is reused with no network request, even if the server copy has
            // changed.
            if (modelInputFile.isFile() && modelInputFile.exists()) {
                // model 存在则，使用原来缓存模型
                return new FileInputStream(modelInputFile);
            }
            InputStream responseStream = null;
            OutputStream outputStream = null;
            try {
                if (!modelCacheDir.exists()) {
                    modelCacheDir.mkdir();
                }
                modelInputFile.createNewFile();
                outputStream = new FileOutputStream(modelInputFile);
                Request request = new Request
                        .Builder()
                        .url(modelUrl)
                        .build();
                Response response = httpClient.newCall(request).execute();
                if (response == null) {
                    throw new IOException("can't get response");
                }
                int code = response.code();
                // Any status outside 200 to 299, such as 404 or 304, is handled as a failure by
                // the catch below.
                if (code < 200 || code >= 300) {
                    throw new IOException("Error code: " + code);
                }
                final ResponseBody body = response.body();
                if (body != null) {
                    responseStream = body.byteStream();
                    // Handle gzip
                    final String contentEncoding = response.header("Content-Encoding");
                    // Decompresses by hand when the server sends gzip and the stream is not
                    // already a GZIPInputStream, so the cached file holds the plain model.
                    if (contentEncoding != null && "gzip".equalsIgnoreCase(contentEncoding)
                            &&  !(responseStream instanceof GZIPInputStream)) {
                        responseStream = new GZIPInputStream(responseStream);
                    }
                    // Create & read stream
                    final int bufferSize = 4096;
                    final byte[] buf = new byte[bufferSize];
                    int readBytes = -1;
                    while ((readBytes = responseStream.read(buf)) != -1) {
                        outputStream.write(buf, 0, readBytes);
                    }
                }
                inputStream = new FileInputStream(modelInputFile);
                if (listener != null) {
                    listener.onModelDownloadSuccess();
                }
            } catch (Exception e) {
                // The partial file is deleted so it is not taken as a cache hit next time; then
                // the file cached for oldModelUrl, if present, is returned instead.
                IoUtils.closeQuietly(outputStream);
                // 删除下载失败的模型文件
                modelInputFile.delete();

                File oldModelInputFile = new File(modelCacheDir, PushRecheckDialogConfig.md5Hex(oldModelUrl));
                // 如果旧 model url 存在，同时旧文件存在使用原来配置的模型
                if (!TextUtils.isEmpty(oldModelUrl) && oldModelInputFile.isFile() && oldModelInputFile.exists()) {
                    inputStream = new FileInputStream(oldModelInputFile);
                } else {
                    inputStream =  null;
                }
                // 当前这次未更新成功是失效的
                status = 1;
                if (listener != null) {
                    listener.onModelDownloadFailed(e);
                }
            } finally {
                IoUtils.closeQuietly(responseStream);
                IoUtils.closeQuietly(outputStream);
            }
        } catch (FileNotFoundException e) {
            // Reached when opening the cached file or the old model file fails; the listener hears
            // of it as a download failure.
            if (listener != null) {
                listener.onModelDownloadFailed(e);
            }
            return null;
        } catch (Exception e) {
            if (listener != null) {
                listener.onModelDownloadFailed(e);
            }
            return null;
        }
        return inputStream;
    }

}
