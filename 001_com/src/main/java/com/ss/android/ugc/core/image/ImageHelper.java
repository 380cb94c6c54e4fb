/*
 * Wraps the Fresco image pipeline for app image models. It checks whether a URL, or any URL of a
 * model, has an entry in the main disk cache, and can resolve that entry to a local file path. It
 * also prefetches URLs to disk and loads decoded images, either by trying each candidate URL in
 * turn or through a first-available supplier. buildImageRequests turns a model's non-empty URLs
 * into the ordered requests that the lookups and loaders share. Load callbacks arrive on the
 * UI-thread immediate executor, while prefetch subscribers run on one background download thread.
 * The class also switches the frame scheduler used by animated drawables.
 */
package com.ss.android.ugc.core.image;

import android.net.Uri;
import android.os.Environment;

import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.concurrent.SimpleThreadFactory;
import com.facebook.binaryresource.BinaryResource;
import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.cache.common.CacheKey;
import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.internal.Predicate;
import com.facebook.common.internal.Supplier;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.datasource.DataSubscriber;
import com.facebook.datasource.FirstAvailableDataSourceSupplier;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.fresco.animation.backend.AnimationBackend;
import com.facebook.fresco.animation.drawable.AnimatedDrawable2;
import com.facebook.fresco.animation.frame.DropFramesFrameScheduler;
import com.facebook.fresco.animation.frame.FrameScheduler;
import com.facebook.fresco.animation.frame.FrameSchedulerFactory;
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory;
import com.facebook.imagepipeline.cache.MemoryCache;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.facebook.imagepipeline.request.Postprocessor;
import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.utils.fresco.FrescoMonitor;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;

public class ImageHelper {
    /**
     * Single-thread executor on which prefetch subscribers passed to tryDownloadImage receive
     * their callbacks.
     */
    private static final Executor DOWNLOAD_EXECUTOR = ExecutorFactory.createExecutor(new SimpleThreadFactory("fresco_download_image"));

    /**
     * 预下载图片
     */
    public static void tryDownloadImage(String url) {
        // Prefetches to disk without a subscriber, so no completion callback is delivered.
        tryDownloadImage(url, null);
    }

    public static void updateAnimatedFrameScheduler(boolean useDefaultScheduler) {
        // The non-default mode installs a global factory whose schedulers drop frames for every
        // AnimatedDrawable2; passing true resets the factory to null.
        if (!useDefaultScheduler) {
            AnimatedDrawable2.setFrameSchedulerFactory(new FrameSchedulerFactory() {
                @Override
                public FrameScheduler build(AnimationBackend animationBackend, Object context) {
                    return new DropFramesFrameScheduler(animationBackend);
                }
            });
        } else {
            AnimatedDrawable2.setFrameSchedulerFactory(null);
        }
    }


    /**
     * 判断图片是否已经缓存了
     */
    public static boolean isDownloaded(Uri img) {
        if (img == null) {
            return false;
        }
        // Checks only the main disk cache by encoded cache key, so an image held only in memory
        // reports false.
        ImageRequest request = ImageRequest.fromUri(img);
        CacheKey cacheKey = DefaultCacheKeyFactory.getInstance()
                .getEncodedCacheKey(request, null);
        return ImagePipelineFactory.getInstance().getMainFileCache().hasKey(cacheKey);
    }

    public static String getImageFilePath(String url) {
        String path = "";
        if (StringUtils.isEmpty(url)) {
            return path;
        }
        Uri img = Uri.parse(url);
        // Returns the empty string when the URL is empty, is not in the disk cache, or has no
        // resource there.
        if (isDownloaded(img)) {
            ImageRequest request = ImageRequest.fromUri(img);
            CacheKey cacheKey = DefaultCacheKeyFactory.getInstance()
                    .getEncodedCacheKey(request, null);
            BinaryResource resource = ImagePipelineFactory.getInstance().getMainFileCache().getResource(cacheKey);
            if (resource == null) {
                return path;
            }

            // Relies on the main file cache returning file-backed resources.
            File file = ((FileBinaryResource) resource).getFile();
            if (file != null) {
                path = file.getAbsolutePath();
            }
        }
        return path;
    }

    public static boolean isDownloaded(ImageModel imageModel) {
        // True as soon as any of the model's URLs has a disk-cache entry; a null or empty model
        // yields no requests and so returns false.
        boolean downloaded = false;
        ImageRequest[] requests = buildImageRequests(imageModel, null, null);
        for (ImageRequest request : requests) {
            CacheKey cacheKey = DefaultCacheKeyFactory.getInstance()
                    .getEncodedCacheKey(request, null);
            if (ImagePipelineFactory.getInstance().getMainFileCache().hasKey(cacheKey)) {
                downloaded = true;
                break;
            }
        }
        return downloaded;
    }


    public static String getImageFilePath(ImageModel imageModel) {
        String path = "";

        /*
         * 避免在做空指针操作的时候抛出异常
         */
        if (imageModel == null || imageModel.getUrls() == null || imageModel.getUrls().size() == 0) {
            return path;
        }
        // Walks the requests in URL order and returns the file of the first one with a disk-cache
        // resource; otherwise the empty string is returned.
        if (isDownloaded(imageModel)) {
            ImageRequest[] requests = buildImageRequests(imageModel, null,
                    null);
            for (ImageRequest request : requests) {

                CacheKey cacheKey = DefaultCacheKeyFactory.getInstance()
                        .getEncodedCacheKey(request, null);
                BinaryResource resource = ImagePipelineFactory.getInstance().getMainFileCache().getResource(cacheKey);
                if (resource != null) {
                    File file = ((FileBinaryResource) resource).getFile();
                    if (file != null) {
                        path = file.getAbsolutePath();
                        return path;
                    }
                }
            }
        }

        return path;
    }


    public static String getImageUrl(ImageModel imageModel) {
        String path = "";
        try {
            // The cache is only consulted when external storage is mounted; otherwise the empty
            // string is returned.
            if (imageModel != null
                    && Environment
                    .getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

                List<String> urls = imageModel.getUrls();
                if (urls == null || urls.isEmpty()) {
                    return path;
                }
                final int urlSize = urls.size();
                // Returns the first URL, in list order, whose image is in the disk cache; this is
                // a URL, not a file path.
                for (int i = 0; i < urlSize; i++) {

                    String url = urls.get(i);
                    Uri img = Uri.parse(url);
                    if (isDownloaded(img)) {
                        path = urls.get(i);
                        break;
                    }
                }
            }
        } catch (NullPointerException e) {
            // A NullPointerException anywhere in the lookup is swallowed, and the path is still
            // empty at that point.
            e.fillInStackTrace();
        }
        return path;
    }

    public static ImageRequest createImageRequestWithUri(Uri uri, ResizeOptions resizeOptions) {
        // A null URI gives a null request; resize options are applied only when given.
        if (uri == null) {
            return null;
        }
        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(uri);
        if (resizeOptions != null) {
            builder.setResizeOptions(resizeOptions);
        }
        return builder.build();
    }


    /**
     * Receives the loaded result, or, once every candidate URL has failed, the last failure cause
     * wrapped in a RuntimeException.
     */
    public interface ImageRequestCallback {
        void onSuccess(DataSource<CloseableReference<CloseableImage>> data);

        void onFailure(Exception e);
    }

    public static void requestImage(final ImageModel imageModel, final ImageRequestCallback callback) {
        final ImageRequest[] requests = buildImageRequests(imageModel, null, null);
        final ImagePipeline pipeline = Fresco.getImagePipeline();

        DataSubscriber<CloseableReference<CloseableImage>> subscriber = new BaseDataSubscriber<CloseableReference<CloseableImage>>() {
            // Index of the next request to try. It starts at 1 because requestImage fetches index
            // 0 itself, and it persists because the same subscriber is reused for every attempt.
            private int retryIndex = 1;

            @Override
            protected void onNewResultImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                if (callback != null) {
                    callback.onSuccess(dataSource);
                }
            }

            @Override
            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                Throwable cause = dataSource.getFailureCause();
                // Each failure tries the next URL. With three requests, failures fetch index 1 and
                // then 2; the third failure finds index 3 out of range and reports onFailure.
                boolean fetchData = fetchDataImpl(pipeline, requests, retryIndex++, this);
                if (!fetchData) {
                    if (callback != null) {
                        callback.onFailure(new RuntimeException(cause));
                    }
                }
            }
        };

        // Starts with the first URL. An empty request array makes this return false, and in that
        // case no callback is ever made.
        fetchDataImpl(pipeline, requests, 0, subscriber);
    }


    /**
     * 下载图片
     *
     * @param url        下载地址
     * @param subscriber 反馈
     */
    public static void tryDownloadImage(String url, BaseDataSubscriber<Void> subscriber) {
        // Skips null or empty URLs and URLs already in the disk cache.
        if (url == null || url.isEmpty() || isDownloaded(Uri.parse(url))) {
            return;
        }
        ImageRequest request = ImageRequest.fromUri(url);
        final CacheKey cacheKey = DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(request, null);
        MemoryCache encodedMemoryCache = ImagePipelineFactory.getInstance().getEncodedMemoryCache();
        // Before prefetching, evicts every encoded in-memory entry whose URI string matches, not
        // just the exact key.
        if (encodedMemoryCache.get(cacheKey) != null) {
            encodedMemoryCache.removeAll(new Predicate<CacheKey>() {
                @Override
                public boolean apply(CacheKey key) {
                    return key.getUriString().equals(cacheKey.getUriString());
                }
            });
        }
        ImagePipeline imagePipeline = ImagePipelineFactory.getInstance().getImagePipeline();
        // With a subscriber, the prefetch outcome is delivered on the single download executor;
        // without one, the data source is discarded.
        if (subscriber != null) {
            DataSource<Void> dataSource = imagePipeline.prefetchToDiskCache(request, null);
            dataSource.subscribe(subscriber, DOWNLOAD_EXECUTOR);
        } else {
            imagePipeline.prefetchToDiskCache(request, null);
        }
    }

    /**
     * Empty URLs are skipped, so the array can be shorter than the URL list or empty, but never
     * null. Every request is tagged by the same monitor, which is built from the model's context.
     */
    private static ImageRequest[] buildImageRequests(ImageModel imageModel, ResizeOptions resizeOptions, Postprocessor postprocessor) {
        if (imageModel == null || imageModel.getUrls() == null || imageModel.getUrls().size() == 0) {
            return new ImageRequest[0];
        }
        List<ImageRequest> requests = new ArrayList<>();
        Iterator<String> it = imageModel.getUrls().iterator();
        FrescoMonitor monitor = new FrescoMonitor().withImageContext(imageModel.getContext());
        while (it.hasNext()) {
            String url = it.next();
            if (!StringUtils.isEmpty(url)) {
                ImageRequestBuilder builder = ImageRequestBuilder
                        .newBuilderWithSource(Uri.parse(url));
                if (postprocessor != null) {
                    builder.setPostprocessor(postprocessor);
                }

                if (resizeOptions != null) {
                    builder.setResizeOptions(resizeOptions);
                }
                monitor.monitor(builder);
                requests.add(builder.build());
            }
        }
        if (requests.size() == 0) {
            return new ImageRequest[0];
        }
        return requests.toArray(new ImageRequest[requests.size()]);
    }

    /**
     * Fetch a set data after attach a data subscriber;
     *
     * @param pipeline  fresco's image pipeline
     * @param requests  image's request
     * @param index     index of request array
     * @param subscriber subscriber data subscriber
     * @return true if a fetch was started for the request at index, false if index is out of range
     */
    public static boolean fetchDataImpl(ImagePipeline pipeline, ImageRequest[] requests, int index, DataSubscriber<CloseableReference<CloseableImage>> subscriber) {
        // requests must not be null; an index at or past the end starts nothing.
        if (index >= requests.length)
            return false;

        DataSource<CloseableReference<CloseableImage>> loadDataSource = pipeline.fetchDecodedImage(requests[index], null);
        // Callbacks run at once when already on the UI thread and are posted to it otherwise.
        loadDataSource.subscribe(subscriber, UiThreadImmediateExecutorService.getInstance());
        return true;
    }

    public static DataSource<CloseableReference<CloseableImage>> loadFirstAvailableImageBitmap(final ImageModel imageModel, ResizeOptions resizeOptions, Postprocessor postprocessor, Object context, BaseBitmapDataSubscriber subscriber) {
        // Returns null when the model has no non-empty URL; otherwise the returned data source is
        // already subscribed.
        final ImageRequest[] requests = buildImageRequests(imageModel, resizeOptions, postprocessor);
        if (requests == null || requests.length == 0) {
            return null;
        }

        List<Supplier<DataSource<CloseableReference<CloseableImage>>>> requestList = new ArrayList<>();
        for (final ImageRequest request : requests) {
            if (request == null) {
                continue;
            }
            requestList.add(Fresco.getImagePipeline().getDataSourceSupplier(request, context, ImageRequest.RequestLevel.FULL_FETCH));
        }

        if (requestList.isEmpty()) {
            return null;
        }

        // The combined source yields the first URL, in list order, that produces a result, and
        // falls back to later ones on failure; the subscriber is notified on the UI thread.
        DataSource<CloseableReference<CloseableImage>> dataSource = FirstAvailableDataSourceSupplier.create(requestList).get();
        dataSource.subscribe(subscriber, UiThreadImmediateExecutorService.getInstance());
        return dataSource;
    }
}
