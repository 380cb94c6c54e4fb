/*
 * Serves image requests from a host through Fresco and answers each through its ExecutionResult
 * with a map whose "code" is 0 on success or -1 on failure. loadByNative decodes a bitmap, resized
 * when both sizes are non-zero, and keeps a cloned reference per native key until
 * releaseNativeCache closes it and evicts the URL from memory. fetchImage sends http and https
 * URLs to a disk-cache prefetch that answers with a file path, and file URLs to reading a named
 * drawable resource's bytes. When a prefetch finishes but the file is not yet found on disk, the
 * request waits in mPendingResults until the disk cache listener reports a write for its key.
 */
package com.bytedance.flutter.defaultimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;

import com.bytedace.flutter.commonprotocol.ExecutionResult;
import com.bytedance.flutter.imageprotocol.ImageParam;
import com.bytedance.flutter.imageprotocol.ImageProtocol;
import com.facebook.binaryresource.BinaryResource;
import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.cache.common.CacheKey;
import com.facebook.cache.disk.FileCache;
import com.facebook.common.internal.Supplier;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.datasource.DataSubscriber;
import com.facebook.datasource.FirstAvailableDataSourceSupplier;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.common.Priority;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.datasource.BaseBitmapReferenceDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

public class DefaultImageProtocol implements ImageProtocol {
    /**
     * Package handed to d.getDrawableId as the fallback place to look for a drawable that the
     * app's own package does not have.
     */
    public static String sPluginPackageName;
    private Context appContext;
    /**
     * Shared by all instances; every data source subscription here delivers its callbacks by
     * posting to the main looper.
     */
    private static final MainThreadExecutor mainThreadExecutor = new MainThreadExecutor();
    /**
     * The disk cache listener posts through this handler, so mPendingResults is read and changed
     * on the main thread, the same thread where fetchRemoteImage's subscriber adds to it.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Native image key mapped to the URL and a cloned bitmap reference, which keeps the bitmap
     * alive after the subscriber's own reference is released.
     */
    public Map<String, LoadContext> loadContexts = new HashMap<>();
    public LinkedList<PendingResult> mPendingResults = new LinkedList<>();

    private static class LoadContext {
        String url;
        /**
         * The clone taken in loadByNative; releaseNativeCache closes it.
         */
        CloseableReference<Bitmap> bitmapReference;

        LoadContext(String url, CloseableReference<Bitmap> bitmapReference) {
            this.url = url;
            this.bitmapReference = bitmapReference;
        }
    }

    // A request whose file is not on disk yet; answered once the disk cache write for its key finishes.
    private static class PendingResult {
        CacheKey cacheKey;
        ExecutionResult executionResult;

        PendingResult(CacheKey cacheKey, ExecutionResult executionResult) {
            this.cacheKey = cacheKey;
            this.executionResult = executionResult;
        }
    }


    /**
     * Receives disk cache write outcomes for any key. Each callback answers and removes every
     * pending request whose key is equal, so several requests for the same image are all answered
     * by one write.
     */
    private DiskCacheHub.DiskCacheListener diskCacheListener = new DiskCacheHub.DiskCacheListener() {
        @Override
        public void onWriteException(final CacheKey cacheKey) {
            // One map is filled and passed to every matching pending request in this callback.
            final Map<String, Object> result = new HashMap<>();
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (!mPendingResults.isEmpty()) {
                        // Matches are collected and removed after the loop, because removing from
                        // the list inside the for-each would throw
                        // ConcurrentModificationException.
                        LinkedList<PendingResult> finishedResults = new LinkedList<>();
                        for (PendingResult pendingResult : mPendingResults) {
                            if (pendingResult.cacheKey.equals(cacheKey)) {
                                result.put("code", -1);
                                pendingResult.executionResult.onResult(result);
                                finishedResults.add(pendingResult);
                            }
                        }
                        mPendingResults.removeAll(finishedResults);
                    }
                }
            });
        }


        @Override
        public void onWriteSuccess(final CacheKey cacheKey) {
            final Map<String, Object> result = new HashMap<>();
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (!mPendingResults.isEmpty()) {
                        LinkedList<PendingResult> finishedResults = new LinkedList<>();
                        for (PendingResult pendingResult : mPendingResults) {
                            if (pendingResult.cacheKey.equals(cacheKey)) {
                                // The event carries only the key, so the file is looked up again.
                                // If neither disk cache holds it as a file, the request gets -1
                                // even though the write succeeded.
                                File file = getCachedImageOnDisk(cacheKey);
                                if (file != null) {
                                    result.put("code", 0);
                                    result.put("filePath", file.getAbsolutePath());
                                    pendingResult.executionResult.onResult(result);
                                } else {
                                    result.put("code", -1);
                                    pendingResult.executionResult.onResult(result);
                                }
                                finishedResults.add(pendingResult);
                            }
                        }
                        mPendingResults.removeAll(finishedResults);
                    }
                }
            });
        }

    };

    public DefaultImageProtocol(Context context) {
        this.appContext = context.getApplicationContext();
        // Registering here lets disk writes started by fetchRemoteImage complete the requests it
        // parks.
        DiskCacheHub.getInstance().registerOnDiskCacheListener(diskCacheListener);
    }

    private static ImageRequest[] buildImageRequests(String mainUrl) {
        // Always a one-element array. A null or empty URL gives a null element rather than an
        // empty array.
        return new ImageRequest[]{TextUtils.isEmpty(mainUrl) ? null : ImageRequestBuilder.newBuilderWithSource(Uri.parse(mainUrl)).build()};
    }

    public static File getCachedImageOnDisk(ImageRequest request) {
        File localFile = null;
        if (request != null) {
            // Encoded cache key with no caller context, the same key fetchRemoteImage uses when it
            // parks a request, so disk lookups and listener matches agree.
            CacheKey cacheKey = Fresco.getImagePipeline().getCacheKeyFactory().getEncodedCacheKey(request, null);
            localFile = getCachedImageOnDisk(cacheKey);
        }
        return localFile;
    }

    /**
     * The main disk cache is checked first, then the small-image cache. Returns null when the key
     * is null, neither cache has it, or the resource is not file-backed.
     */
    public static File getCachedImageOnDisk(CacheKey cacheKey) {
        File localFile = null;
        if (cacheKey != null) {
            ImagePipelineFactory factory = ImagePipelineFactory.getInstance();
            FileCache mMainFileCache = factory.getMainFileCache();
            FileCache mSmallImageFileCache = factory.getSmallImageFileCache();
            BinaryResource resource = null;
            if (mMainFileCache != null && mMainFileCache.hasKey(cacheKey)) {
                resource = mMainFileCache.getResource(cacheKey);
            } else if (mSmallImageFileCache != null && mSmallImageFileCache.hasKey(cacheKey)) {
                resource = mSmallImageFileCache.getResource(cacheKey);
            }
            if (resource instanceof FileBinaryResource) {
                localFile = ((FileBinaryResource) resource).getFile();
            }
        }
        return localFile;
    }

    @Override
    public void loadByNative(final ImageParam imageParam) {
        final String imageKey = imageParam.nativeImageKey;
        final String url = imageParam.url;
        final ExecutionResult executionResult = imageParam.result;
        final Map<String, Object> result = new HashMap<>();
        // Double to int truncates: a width of 120.7 becomes 120. A zero in either size turns
        // resizing off in fetchResizedImage.
        int finalWidth = Double.valueOf(imageParam.width).intValue();
        int finalHeight = Double.valueOf(imageParam.height).intValue();
        fetchResizedImage(url, finalWidth, finalHeight, new BaseBitmapReferenceDataSubscriber() {
            @Override
            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                result.put("code", -1);
                String errMsg = dataSource.getFailureCause() != null ? dataSource.getFailureCause().getMessage() : "unknown error";
                result.put("errMsg", errMsg);
                executionResult.onResult(result);
            }

            @Override
            protected void onNewResultImpl(CloseableReference<Bitmap> reference) {
                // A null or empty reference sends no callback at all.
                if (reference != null && reference.get() != null) {
                    // Cloned because the subscriber releases its own reference after this callback
                    // returns. An entry made here lasts until releaseNativeCache closes it.
                    loadContexts.put(imageKey, new LoadContext(url, reference.clone()));
                    Bitmap bitmap = reference.get();
                    result.put("code", 0);
                    // The bitmap stays valid only while the cloned reference in loadContexts is
                    // open.
                    result.put("bitmap", bitmap);
                    executionResult.onResult(result);
                }
            }
        });
    }

    @Override
    public void releaseNativeCache(final ImageParam imageParam) {
        String imageKey = imageParam.nativeImageKey;
        // An empty or unknown key does nothing.
        if (!TextUtils.isEmpty(imageKey)) {
            LoadContext loadContext = loadContexts.get(imageKey);
            if (loadContext != null) {
                if (loadContext.bitmapReference != null) {
                    loadContext.bitmapReference.close();
                }
                // Eviction uses the stored URL, so memory cache entries for that URL are dropped,
                // not only the resized one.
                Fresco.getImagePipeline().evictFromMemoryCache(Uri.parse(loadContext.url));
            }
        }
    }

    @Override
    public void fetchImage(final ImageParam imageParam) {
        final Map<String, Object> result = new HashMap<>();
        final String url = imageParam.url;
        String protocol = url.substring(0, url.indexOf("://"));
        switch (protocol) {
            case "http":
            case "https": {
                fetchRemoteImage(url, imageParam, result);
                break;
            }
            case "file": {
                fetchLocalImage(imageParam, result);
                break;
            }
            // Any other scheme is answered with -1 at once.
            default: {
                result.put("code", -1);
                imageParam.result.onResult(result);
            }
        }
    }

    @Override
    public void getScale(final ImageParam imageParam) {
        final String drawableName = imageParam.drawableName;
        final Map<String, Object> result = new HashMap<>();
        if (TextUtils.isEmpty(drawableName)) {
            result.put("code", -1);
            imageParam.result.onResult(result);
        } else {
            int drawableResId = getDrawableResId(drawableName);
            // getDrawableResId gives 0 or -1 when nothing is found, so any value not above 0 means
            // missing.
            if (drawableResId <= 0) {
                result.put("code", -1);
                imageParam.result.onResult(result);
            } else {
                try {
                    TypedValue value = new TypedValue();
                    // Density 0 asks for the resource chosen for the current screen; value.density
                    // then holds the density of the folder it came from.
                    appContext.getResources().getValueForDensity(drawableResId, 0, value, true);
                    result.put("code", 0);
                    // Scale relative to the 160 dpi baseline: a drawable from a 480 dpi folder
                    // gives 3.0, one from a 240 dpi folder gives 1.5.
                    result.put("scale", value.density / 160.0);
                    imageParam.result.onResult(result);
                } catch (Exception e) {
                    result.put("code", -1);
                    imageParam.result.onResult(result);
                }
            }
        }
    }

    /**
     * The path in the file URL is not read; the bytes come from the drawable resource named in
     * imageParam.drawableName.
     */
    private void fetchLocalImage(final ImageParam imageParam, final Map<String, Object> result) {
        String drawableName = imageParam.drawableName;
        if (TextUtils.isEmpty(drawableName)) {
            result.put("code", -1);
            imageParam.result.onResult(result);
        } else {
            int drawableResId = getDrawableResId(drawableName);
            if (drawableResId <= 0) {
                result.put("code", -1);
                imageParam.result.onResult(result);
            } else {
                try {
                    // openRawResource yields the encoded file bytes, not a decoded bitmap;
                    // readAllBytes closes the stream.
                    byte[] bytes = readAllBytes(appContext.getResources().openRawResource(drawableResId));
                    result.put("code", 0);
                    result.put("data", bytes);
                    imageParam.result.onResult(result);
                } catch (Exception e) {
                    result.put("code", -1);
                    imageParam.result.onResult(result);
                }
            }
        }
    }

    private int getDrawableResId(String drawableName) {
        // getIdentifier returns 0 when the name is not in the app package, which sends the lookup
        // to d with the plugin package.
        int drawableResId = TextUtils.isEmpty(drawableName) ? 0 : appContext.getResources().getIdentifier(drawableName, "drawable", appContext.getPackageName());
        if (drawableResId == 0 && !TextUtils.isEmpty(drawableName)) {
            drawableResId = d.getDrawableId(sPluginPackageName, drawableName);
        }
        return drawableResId;
    }

    private void fetchRemoteImage(final String url, final ImageParam imageParam, final Map<String, Object> result) {
        prefetchImage(url, new BaseDataSubscriber<ImageRequest>() {
            @Override
            protected void onFailureImpl(DataSource<ImageRequest> dataSource) {
                result.put("code", -1);
                String errMsg = dataSource.getFailureCause() != null ? dataSource.getFailureCause().getMessage() : "unknown error";
                result.put("errMsg", errMsg);
                imageParam.result.onResult(result);
            }

            @Override
            protected void onNewResultImpl(DataSource<ImageRequest> dataSource) {
                // DataSourceAdapter reports the fixed ImageRequest as its result, so getResult is
                // the request itself, not image data.
                if (dataSource.isFinished() && dataSource.getResult() != null) {
                    ImageRequest request = dataSource.getResult();
                    // The prefetch can report success before the file is visible on disk. The
                    // request is then parked with its encoded key until the listener reports that
                    // key.
                    File localFile = getCachedImageOnDisk(request);
                    if (localFile != null) {
                        result.put("code", 0);
                        result.put("filePath", localFile.getAbsolutePath());
                        imageParam.result.onResult(result);
                    } else {
                        CacheKey cacheKey = Fresco.getImagePipeline().getCacheKeyFactory().getEncodedCacheKey(request, null);
                        mPendingResults.add(new PendingResult(cacheKey, imageParam.result));
                    }
                } else {
                    result.put("code", -1);
                    imageParam.result.onResult(result);
                }
            }
        });
    }

    private static void fetchResizedImage(String url, int finalWidth, int finalHeight,
                                          final DataSubscriber<CloseableReference<CloseableImage>> subscriber) {
        // Either size 0 means no ResizeOptions and a full-size decode: 200 by 0 decodes at full
        // size.
        ResizeOptions resizeOptions = (finalWidth == 0 || finalHeight == 0) ? null : new ResizeOptions(finalWidth, finalHeight);
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                .setResizeOptions(resizeOptions)
                .build();
        DataSource<CloseableReference<CloseableImage>> dataSource =
                ImagePipelineFactory.getInstance().getImagePipeline().fetchDecodedImage(request, null);
        // The executor posts each callback to the main looper, so loadContexts is filled on the
        // main thread.
        dataSource.subscribe(subscriber, mainThreadExecutor);
    }

    /**
     * Wraps each prefetch-to-disk source so it yields its own ImageRequest. With the single
     * request from buildImageRequests, the first-available source just forwards that one outcome.
     */
    private static void prefetchImage(final String mainUrl, final DataSubscriber<ImageRequest> subscriber) {
        final ImageRequest[] imageRequests = buildImageRequests(mainUrl);
        List<Supplier<DataSource<ImageRequest>>> suppliers = new LinkedList<>();
        for (int i = 0; i < imageRequests.length; i++) {
            final int index = i;
            suppliers.add(new Supplier<DataSource<ImageRequest>>() {
                @Override
                public DataSource<ImageRequest> get() {
                    // The prefetch source has a Void result; the adapter answers with the request
                    // so the subscriber can build a cache key from it.
                    return new DataSourceAdapter<ImageRequest, Void>(
                            Fresco.getImagePipeline().prefetchToDiskCache(imageRequests[index], null, Priority.HIGH),
                            imageRequests[index]) {
                        @Override
                        public boolean hasResult() {
                            // Counts as having a result only when the image is found in the disk
                            // cache right now, not when the prefetch source itself reports one.
                            return Fresco.getImagePipeline().isInDiskCacheSync(imageRequests[index]);
                        }
                    };
                }
            });
        }
        DataSource<ImageRequest> first = FirstAvailableDataSourceSupplier.create(suppliers).get();
        first.subscribe(subscriber, mainThreadExecutor);
    }

    /**
     * Copies the stream in chunks of up to 1024 bytes until read returns -1, then closes both
     * streams.
     */
    private static byte[] readAllBytes(InputStream inputStream) throws Exception {
        ByteArrayOutputStream outBuf = null;
        outBuf = new ByteArrayOutputStream();
        byte[] data = new byte[1024];
        int count = -1;
        while ((count = inputStream.read(data, 0, 1024)) != -1) {
            outBuf.write(data, 0, count);
        }
        outBuf.close();
        inputStream.close();
        return outBuf.toByteArray();
    }

    /**
     * Posts every non-null command to the main looper; a null command is ignored.
     */
    static class MainThreadExecutor implements Executor {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            if (command != null) {
                handler.post(command);
            }
        }
    }

    // Exposes a data source of another type, answering with a fixed result.
    private static class DataSourceAdapter<R, D> implements DataSource<R> {
        private DataSource<D> source;
        private R result;

        DataSourceAdapter(DataSource<D> source, R result) {
            this.source = source;
            this.result = result;
        }

        @Override
        public void subscribe(DataSubscriber<R> subscriber, Executor executor) {
            // Subscribes to the wrapped source but hands the subscriber this adapter, so callbacks
            // see the fixed result from getResult.
            source.subscribe(new SubscriberAdapter<>(subscriber, this), executor);
        }

        @Override
        public boolean close() {
            return source.close();
        }

        @Override
        public Throwable getFailureCause() {
            return source.getFailureCause();
        }

        @Override
        public R getResult() {
            // Returns the fixed value whatever the wrapped source's state, even before it
            // finishes.
            return result;
        }

        @Override
        public float getProgress() {
            return source.getProgress();
        }

        @Override
        public boolean isClosed() {
            return source.isClosed();
        }

        @Override
        public boolean isFinished() {
            return source.isFinished();
        }

        @Override
        public boolean hasFailed() {
            return source.hasFailed();
        }

        @Override
        public boolean hasResult() {
            // Delegates to the wrapped source; prefetchImage overrides this to check the disk
            // cache.
            return source.hasResult();
        }

        @Override
        public boolean hasMultipleResults() {
            return source.hasMultipleResults();
        }
    }

    /**
     * Forwards each event from the inner source with the outer adapter put in its place, which is
     * how DataSourceAdapter's subscribers see the adapter.
     */
    private static class SubscriberAdapter<R, D> implements DataSubscriber<D> {
        private DataSubscriber<R> delegate;
        private DataSource<R> source;

        SubscriberAdapter(DataSubscriber<R> delegate, DataSource<R> source) {
            this.delegate = delegate;
            this.source = source;
        }

        @Override
        public void onNewResult(DataSource<D> dataSource) {
            delegate.onNewResult(this.source);
        }

        @Override
        public void onFailure(DataSource<D> dataSource) {
            delegate.onFailure(this.source);
        }

        @Override
        public void onCancellation(DataSource<D> dataSource) {
            delegate.onCancellation(this.source);
        }

        @Override
        public void onProgressUpdate(DataSource<D> dataSource) {
            delegate.onProgressUpdate(this.source);
        }
    }
}
