/*
 * Wraps the Fresco image pipeline to bind images to drawee views, prefetch images, query caches
 * and fetch bitmaps. Most view-binding overloads lead into the ten-argument bindImage. That method
 * turns an ImageModel's URL list into ordered requests through buildDecodedRequests and hands them
 * to a first-available controller with an ImageLoadListener attached. Cache helpers build the
 * encoded cache key from a plain request and query the disk or memory caches. The asynchronous
 * bitmap helpers fetch only the first request and post results to the main thread through a shared
 * Handler. ImageLoadListener reports load metrics once per model URI through a static list that
 * every listener shares.
 */
package com.ss.android.ugc.core.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bytedance.common.utility.DigestUtils;
import com.bytedance.common.utility.Lists;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.io.FileUtils;
import com.bytedance.framwork.core.utils.CollectionUtils2;
import com.facebook.binaryresource.BinaryResource;
import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.cache.common.CacheKey;
import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.internal.Supplier;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.datasource.DataSources;
import com.facebook.datasource.DataSubscriber;
import com.facebook.datasource.FirstAvailableDataSourceSupplier;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory;
import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableBitmap;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.facebook.imagepipeline.request.Postprocessor;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.image.ImageInfoCache;
import com.ss.android.ugc.core.image.ImageLoaderCallback;
import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.setting.CoreSettingKeys;
import com.ss.android.ugc.core.thread.GlobalThreadPools;
import com.ss.android.ugc.core.utils.fresco.FrescoRequestBuilder;
import com.ss.android.ugc.core.utils.fresco.ImageRequestMonitor;
import com.ss.android.ugc.core.widget.HSImageView;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class FrescoImages {
    /**
     * Bound to the main looper, so runOnUiThread delivers callbacks on the UI thread even when the
     * pipeline finishes on a worker thread. A post made from the UI thread still runs later rather
     * than inline.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Passes -1 for both bounds, so the ten-argument overload sizes the request from the view's
     * measured size. Fade defaults to 300 ms and RGB_565 decoding is off.
     */
    public static void bindImage(HSImageView view, ImageModel model, ImageLoadUtils.ImageLoadListener listener) {
        bindImage(view, model, null, -1, -1, null, listener, false);
    }

    /**
     * Same as above but with a placeholder drawable, which the ten-argument overload installs on
     * the view's hierarchy before loading.
     */
    public static void bindImage(HSImageView view, ImageModel model, Drawable placeholderDrawable, ImageLoadUtils.ImageLoadListener listener) {
        bindImage(view, model, placeholderDrawable, -1, -1, null, listener, false);
    }

    /**
     * Only the parsed source URI reaches the view through setImageURI, so no resize, listener or
     * postprocessor applies. A null view or an empty URL is a no-op.
     */
    public static void bindImage(HSImageView view, String url) {
        if (view == null || TextUtils.isEmpty(url)) {
            return;
        }
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                .build();
        view.setImageURI(request.getSourceUri());
    }

    /**
     * All three arguments are required; a null or empty one returns without touching the view.
     */
    public static void bindImage(HSImageView view, String url, Postprocessor postprocessor) {
        if (view == null || TextUtils.isEmpty(url) || postprocessor == null) {
            return;
        }
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                .setPostprocessor(postprocessor)
                .build();

        // The controller is built on the view's current controller with a single first-available
        // request, so the postprocessor runs on the decoded image.
        PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder()
                .setOldController(view.getController())
                .setFirstAvailableImageRequests(new ImageRequest[]{request});
        // setImageURI installs its own controller first. The setController call that follows
        // replaces it, so the request carrying the postprocessor is the one that ends up loading.
        view.setImageURI(request.getSourceUri());
        view.setController(controllerBuilder.build());
    }

    /**
     * Forwards to the ten-argument overload with no postprocessor, no autoplay and RGB_565 off.
     * Here the caller picks the fade duration instead of the 300 ms default.
     */
    public static void bindImage(HSImageView view, ImageModel model, Drawable placeHolderDrawable, int fadeDuration, int maxBitmapWidth, int maxBitmapHeight, ImageLoadUtils.ImageLoadListener listener) {
        bindImage(view, model, placeHolderDrawable, fadeDuration, maxBitmapWidth, maxBitmapHeight, null, listener, false, false);
    }

    /**
     * Postprocessor-only variant: no placeholder, no listener, and bounds taken from the measured
     * view size.
     */
    public static void bindImage(HSImageView view, ImageModel model, Postprocessor postprocessor) {
        bindImage(view, model, null, -1, -1, postprocessor, null, false);
    }

    public static void bindImage(HSImageView view, ImageModel model, Postprocessor postprocessor, ImageLoadUtils.ImageLoadListener listener) {
        bindImage(view, model, null, -1, -1, postprocessor, listener, false);
    }

    /**
     * Starts a fluent LoadBuilder; nothing loads until into() is called.
     */
    public static LoadBuilder load(ImageModel model) {
        return new LoadBuilder(model);
    }

    /**
     * Collects bind options and passes them all at once to the ten-argument bindImage in into().
     * Defaults are a 300 ms fade, no resize bounds and no autoplay. The -1 bounds make bindImage
     * fall back to the view's measured size.
     */
    public static class LoadBuilder {
        int fadeDuration = 300;
        int resizeWidth = -1, resizeHeight = -1;
        ImageModel model;
        Drawable placeholder;
        Postprocessor postprocessor;
        ImageLoadUtils.ImageLoadListener listener;
        boolean autoPlay;
        /**
         * Read once when the builder is created, so a later change to the setting does not affect
         * a builder already in use. bmp565 overrides it.
         */
        boolean rgb565Enabled = CoreSettingKeys.ENABLE_IMAGE_DEFAULT_565.getValue();

        public LoadBuilder autoPlay(boolean autoPlay) {
            this.autoPlay = autoPlay;
            return this;
        }

        public LoadBuilder bmp565(boolean enabled) {
            rgb565Enabled = enabled;
            return this;
        }

        public LoadBuilder fadeDuration(int fadeDuration) {
            this.fadeDuration = fadeDuration;
            return this;
        }

        public LoadBuilder listener(ImageLoadUtils.ImageLoadListener listener) {
            this.listener = listener;
            return this;
        }

        public LoadBuilder placeholderDrawable(Drawable placeholder) {
            this.placeholder = placeholder;
            return this;
        }

        public LoadBuilder postprocessor(Postprocessor postprocessor) {
            this.postprocessor = postprocessor;
            return this;
        }

        /**
         * A resource id of zero or below yields a null placeholder. A null placeholder leaves the
         * view hierarchy's current placeholder untouched.
         */
        public LoadBuilder placeHolderResId(int placeHolderResId) {
            this.placeholder = toDrawable(placeHolderResId);
            return this;
        }

        /**
         * Replaces the model only when at least one URL of memoryModel is already in the bitmap or
         * encoded memory cache; otherwise the model given to load() stays. A null memoryModel is
         * never in memory, so the original model is kept.
         */
        public LoadBuilder showWhenHasCache(ImageModel memoryModel) {
            if (FrescoImages.isInMemory(memoryModel)) {
                model = memoryModel;
            }
            return this;
        }

        LoadBuilder(ImageModel model) {
            this.model = model;
        }

        /**
         * Applies every collected option. A null view, or a model without URLs, makes bindImage
         * return without doing anything.
         */
        public void into(HSImageView view) {
            bindImage(view, model, placeholder, fadeDuration, resizeWidth, resizeHeight, postprocessor, listener, autoPlay, rgb565Enabled);
        }

        /**
         * bindImage builds ResizeOptions only when both values are positive. A negative value in
         * either makes it use the measured view size, and a zero (for example resize(0, 100))
         * disables resizing.
         */
        public LoadBuilder resize(int width, int height) {
            this.resizeWidth = width;
            this.resizeHeight = height;
            return this;
        }

    }

    /**
     * Passing a null URI string clears the image request on the view.
     */
    public static void removeImageFromDrawee(HSImageView draweeView) {
        draweeView.setImageURI((String) null);
    }

    public static void runOnUiThread(Runnable action) {
        mainHandler.post(action);
    }

    /**
     * Wraps a single URI string in an ImageModel through genBy, then follows the same builder
     * path.
     */
    public static LoadBuilder load(String uri) {
        return load(ImageModel.genBy(uri));
    }

    /**
     * Evicts the file URI of an existing file from the pipeline's caches, so the next bind decodes
     * it again. An empty path or a missing file does nothing.
     */
    public static void clearPathImageMemory(String filePath) {
        if (!StringUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            if (file.exists()) {
                Uri uri = Uri.fromFile(file);
                Fresco.getImagePipeline().evictFromCache(uri);
            }
        }
    }

    /**
     * Builds the encoded cache key from a default request for the URI, with a null caller context,
     * and asks the main disk cache whether that key exists. Memory caches are not consulted, and a
     * null URI returns false.
     */
    public static boolean isDownloaded(Uri uri) {
        if (uri == null) {
            return false;
        }
        ImageRequest imageRequest = ImageRequest.fromUri(uri);
        CacheKey cacheKey = DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(imageRequest, null);
        return ImagePipelineFactory.getInstance().getMainFileCache().hasKey(cacheKey);
    }

    /**
     * Only positive ids are looked up; zero or a negative id returns null.
     */
    public static Drawable toDrawable(int resId) {
        if (resId > 0) {
            return ResourceUtils.getContext().getResources().getDrawable(resId);
        }
        return null;
    }

    /**
     * Resolves the file that backs a disk-cached image. Returns an empty string for a null or
     * empty URI, for an image not in the main disk cache, or when getResource returns null after
     * the hasKey check.
     */
    public static String getImageFilePath(String uri) {
        String path = "";

        if (uri != null && !uri.isEmpty()) {
            Uri imageUri = Uri.parse(uri);
            if (FrescoImages.isDownloaded(imageUri)) {
                ImageRequest imageRequest = ImageRequest.fromUri(imageUri);
                CacheKey cacheKey = DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(imageRequest, null);
                BinaryResource binaryResource = ImagePipelineFactory.getInstance().getMainFileCache().getResource(cacheKey);
                if (binaryResource == null) {
                    return path;
                }
                // The cast assumes the main disk cache stores images as files. The returned path
                // points directly into the cache directory rather than at a copy, unlike
                // getImageAbsolutePath.
                File localFile = ((FileBinaryResource) binaryResource).getFile();
                if (localFile != null) {
                    path = localFile.getAbsolutePath();
                }
            }
        }

        return path;
    }

    /**
     * Uses the encoded cache key for both lookups, first in the decoded bitmap memory cache and
     * then in the encoded memory cache. A hit in either returns true; a null URI or two misses
     * return false.
     */
    public static boolean isInMemory(Uri uri) {
        boolean inMemory = false;
        if (uri != null) {
            ImageRequest imageRequest = ImageRequest.fromUri(uri);
            CacheKey encodedCacheKey = DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(imageRequest, null);
            if (ImagePipelineFactory.getInstance().getBitmapMemoryCache().get(encodedCacheKey) != null) {
                inMemory = true;
            } else if (ImagePipelineFactory.getInstance().getEncodedMemoryCache().get(encodedCacheKey) != null) {
                inMemory = true;
            }
        }

        return inMemory;
    }

    /**
     * Schedules a disk-cache prefetch only when the URI is not already on disk. The returned data
     * source is not kept, so the caller gets no completion signal. Null or empty input is ignored.
     */
    public static void tryDownloadImage(String remoteUri) {
        if (remoteUri != null && !remoteUri.isEmpty()) {
            if (!isDownloaded(Uri.parse(remoteUri))) {
                ImageRequest imageRequest = ImageRequest.fromUri(remoteUri);
                ImagePipelineFactory.getInstance().getImagePipeline().prefetchToDiskCache(imageRequest, null);
            }
        }
    }

    /**
     * Blocks the calling thread until the first request reaches its final result, so it belongs
     * off the main thread. Only requests[0] is fetched and later entries are ignored. Returns null
     * for a null or empty array, for a non-bitmap image such as an animated one, or on any thrown
     * error.
     */
    public static Bitmap getBitmapSynchronized(final ImageRequest[] requests) {
        Bitmap bitmap = null;
        if (requests == null || requests.length == 0) return bitmap;
        final DataSource<CloseableReference<CloseableImage>> ds = ImagePipelineFactory.getInstance().getImagePipeline().fetchDecodedImage(requests[0], null);
        try {
            CloseableReference<CloseableImage> imageReference = DataSources.waitForFinalResult(ds);
            if (ds.isFinished()) {
                bitmap = (imageReference == null || !(imageReference.get() instanceof CloseableBitmap)) ? null : ((CloseableBitmap) imageReference.get()).getUnderlyingBitmap();
            }
        } catch (Throwable e) {
            bitmap = null;
        } finally {
            // Runs after success and after an exception alike, so the data source is always closed
            // and the pipeline can release its resources.
            ds.close();
        }

        return bitmap;
    }


    /**
     * Returns the first URL of the model, in list order, whose image is already in the main disk
     * cache. Example: urls [a, b] with only b cached returns b. A null model, unmounted external
     * storage, an empty URL list or no cached URL all give an empty string.
     */
    public static String getImageUrl(ImageModel model) {
        String url = "";
        try {
            if (model != null && Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                List<String> urls = model.getUrls();
                if (urls == null || urls.isEmpty()) {
                    return "";
                }

                int size = urls.size();
                for (int i = 0; i < size; i++) {
                    if (isDownloaded(Uri.parse(urls.get(i)))) {
                        url = urls.get(i);
                        return url;
                    }
                }

            }
        } catch (NullPointerException e) {
            // A NullPointerException, for example from parsing a null URL entry, is swallowed and
            // the empty string is returned.
            e.fillInStackTrace();
        }

        return url;
    }

    /**
     * True as soon as any URL of the model is found in either memory cache; the loop stops at the
     * first hit. A null model or an empty list gives false.
     */
    public static boolean isInMemory(ImageModel model) {
        boolean isInMemory = false;
        if (model == null) {
            return isInMemory;
        }
        try {
            List<String> urls = model.getUrls();
            if (urls == null || urls.isEmpty()) {
                return false;
            }

            int size = urls.size();
            for (int i = 0; i < size; i++) {
                if (FrescoImages.isInMemory(Uri.parse(urls.get(i)))) {
                    return true;
                }
            }
        } catch (NullPointerException e) {
            e.fillInStackTrace();
        }

        return isInMemory;
    }

    /**
     * Avatars use the same path as a plain image, with no listener, placeholder or postprocessor.
     */
    public static void bindAvatar(HSImageView draweeView, ImageModel imageModel) {
        bindAvatar(draweeView, imageModel, null);
    }

    public static void bindImage(HSImageView draweeView, ImageModel imageModel) {
        bindImage(draweeView, imageModel, null, -1, -1, null, null, false);
    }

    /**
     * Returns null for a null URI so callers can skip it. ResizeOptions are applied only when
     * given.
     */
    private static ImageRequest buildRequest(Uri uri, ResizeOptions options) {
        if (uri == null) {
            return null;
        } else {
            ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(uri);
            if (options != null) {
                builder.setResizeOptions(options);
            }

            return builder.build();
        }
    }

    /**
     * Runs the lookup on the io scheduler and emits on the main thread. An empty URL errors with
     * IllegalArgumentException, and a cached file that cannot be resolved errors with a plain
     * Exception. Otherwise it emits the path of a copy in the temp dir.
     */
    public static Single<String> asyncGetImageAbsolutePath(Context context, String uri) {
        return Single.fromCallable(() -> {
            if (TextUtils.isEmpty(uri)) {
                throw new IllegalArgumentException("image url can not be empty");
            }
            String imagePath = "";
            Uri imageUri = Uri.parse(uri);

            if (FrescoImages.isDownloaded(imageUri)) {
                ImageRequest imageRequest = ImageRequest.fromUri(imageUri);
                CacheKey cacheKey = DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(imageRequest, null);
                BinaryResource binaryResource = ImagePipelineFactory.getInstance().getMainFileCache().getResource(cacheKey);
                if (binaryResource == null) {
                    return imagePath;
                }
                File localFile = ((FileBinaryResource) binaryResource).getFile();
                if (localFile != null) {
                    String cacheDir = new ImageLoaderCallback(context).getTmpDir();
                    // The copy is named by the MD5 hex of the cache file's name. The same cached
                    // image therefore always maps to the same copy, and later calls reuse it
                    // instead of copying again.
                    File copyFile = new File(cacheDir, DigestUtils.md5Hex(localFile.getName()));

                    if (!copyFile.exists()) {
                        FileUtils.copyFile(localFile.getAbsolutePath(), cacheDir, DigestUtils.md5Hex(localFile.getName()));
                    }

                    imagePath = copyFile.getAbsolutePath();
                } else {
                    imagePath = "";
                }

            } else {
                imagePath = "";
            }

            // Every miss above leaves imagePath empty, so this one check turns each of them into
            // an error for the subscriber.
            if (TextUtils.isEmpty(imagePath)) {
                throw new Exception("image cache can not be found");
            }

            return imagePath;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Builds a resource-id URI for the drawable and binds only that URI; a null view is ignored.
     */
    public static void bindDrawableResource(HSImageView draweeView, int resource) {
        if (draweeView != null) {
            ImageRequest request = ImageRequestBuilder.newBuilderWithResourceId(resource)
                    .build();

            draweeView.setImageURI(request.getSourceUri());
        }
    }

    /**
     * Parses the string and delegates to the Uri overload. Null or empty strings are dropped
     * without calling the subscriber.
     */
    public static void downloadImage(String uri, BaseBitmapDataSubscriber subscriber) {
        if (uri != null && !TextUtils.isEmpty(uri)) {
            downloadImage(Uri.parse(uri), subscriber);
        }
    }

    /**
     * Sets a fixed placeholder and center-crop scaling on the existing hierarchy. It then builds a
     * controller that starts animations as soon as they load. A null URI leaves the view
     * unchanged, and this overload does not pass the old controller.
     */
    public static void bindGifImage(SimpleDraweeView draweeView, Uri uri) {
        if (uri != null) {
            GenericDraweeHierarchy hierarchy = draweeView.getHierarchy();
            hierarchy.setPlaceholderImage(R.drawable.byq);
            hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setUri(uri)
                    .setAutoPlayAnimations(true)
                    .build();
            draweeView.setHierarchy(hierarchy);
            draweeView.setController(controller);
        }
    }

    public static void bindImageResource(SimpleDraweeView draweeView, int resId) {
        String urlString = "res://drawable/" + resId;
        FrescoRequestBuilder.with(draweeView.getContext())
                .load(urlString)
                .actualScaleType(ImageView.ScaleType.FIT_XY)
                .controllerListener(new ImageLoadListener(null, null))
                .into(draweeView);
    }

    /**
     * Fetches and decodes with progressive rendering enabled. The subscriber runs on the
     * caller-thread executor, on whichever pipeline thread delivers the result, so any UI work in
     * it needs a hop to the main thread.
     */
    public static void downloadImage(Uri uri, BaseBitmapDataSubscriber subscriber) {
        if (uri != null) {
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri)
                    .setProgressiveRenderingEnabled(true)
                    .build();
            DataSource<CloseableReference<CloseableImage>> fetchDecodedImage = Fresco.getImagePipeline().fetchDecodedImage(request, null);
            if (subscriber != null) {
                fetchDecodedImage.subscribe(subscriber, CallerThreadExecutor.getInstance());
            }
        }
    }

    public static void loadSdcardImage(HSImageView draweeView, String sdcardUri) {
        if (draweeView != null && !TextUtils.isEmpty(sdcardUri)) {
            String uri = sdcardUri.startsWith("file://") ? sdcardUri : "file://" + sdcardUri;
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(uri))
                    .build();
            draweeView.setImageURI(request.getSourceUri());
        }
    }

    /**
     * Warms the decoded bitmap cache with the model's first URL only; the fallback URLs are not
     * prefetched.
     */
    public static void preload(Context context, ImageModel model) {
        if (model != null && !Lists.isEmpty(model.urls)) {
            Fresco.getImagePipeline().prefetchToBitmapCache(ImageRequest.fromUri(model.urls.get(0)), null);
        }
    }

    /**
     * Synchronous form of asyncGetImageAbsolutePath: it makes the same copy in the temp dir under
     * an MD5-derived name. Every miss returns an empty string instead of an error, and the disk
     * I/O happens on the calling thread.
     */
    public static String getImageAbsolutePath(Context context, String uri) {
        String imagePath = "";
        if (StringUtils.isEmpty(uri)) {
            return imagePath;
        } else {
            Uri imageUri = Uri.parse(uri);

            if (FrescoImages.isDownloaded(imageUri)) {
                ImageRequest imageRequest = ImageRequest.fromUri(imageUri);
                CacheKey cacheKey = DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(imageRequest, null);
                BinaryResource binaryResource = ImagePipelineFactory.getInstance().getMainFileCache().getResource(cacheKey);
                if (binaryResource == null) {
                    return imagePath;
                }
                File localFile = ((FileBinaryResource) binaryResource).getFile();
                if (localFile != null) {
                    String cacheDir = new ImageLoaderCallback(context).getTmpDir();
                    File copyFile = new File(cacheDir, DigestUtils.md5Hex(localFile.getName()));
                    if (!copyFile.exists()) {
                        FileUtils.copyFile(localFile.getAbsolutePath(), cacheDir, DigestUtils.md5Hex(localFile.getName()));
                    }

                    return copyFile.getAbsolutePath();
                } else {
                    return "";
                }
            } else {
                return "";
            }
        }
    }

    /**
     * Uses every URL of the model as ordered fallbacks with default decoding and autoplays
     * animated images. The old controller is passed so the builder can reuse it.
     */
    public static void bindGifImage(HSImageView draweeView, ImageModel imageModel) {
        if (draweeView != null && imageModel != null && imageModel.getUrls() != null && imageModel.getUrls().size() != 0) {
            ImageRequest[] requests = buildRequests(imageModel, null, null);
            if (requests == null || requests.length == 0) {
                return;
            }
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setOldController(draweeView.getController())
                    .setFirstAvailableImageRequests(requests)
                    .setAutoPlayAnimations(true)
                    .build();
            draweeView.setController(controller);
        }
    }

    /**
     * Shorthand for buildDecodedRequests with RGB_565 off.
     */
    private static ImageRequest[] buildRequests(ImageModel imageModel, ResizeOptions options, Postprocessor postprocessor) {
        return buildDecodedRequests(imageModel, options, postprocessor, false);
    }

    /**
     * Downloads and decodes the URI. On the io scheduler, the new bitmap is written as a JPEG at
     * quality 100 to the app's external directory under a millisecond-timestamp name.
     * onDownloadSuccess receives the saved path on the main thread; a decode failure or a write
     * that leaves no file calls onDownloadError.
     */
    public static void saveImageToLocal(Context context, String uri, DownloadCallback downloadCallback) {
        downloadImage(uri, new BaseBitmapDataSubscriber() {
            @Override
            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                if (downloadCallback != null) {
                    downloadCallback.onDownloadError();
                }
            }

            @Override
            protected void onNewResultImpl(Bitmap bitmap) {
                // A null bitmap sends neither callback.
                if (bitmap != null) {
                    Single<String> downloadImageObservable = Single.fromCallable(() -> {
                        String imagePath = null;
                        try {
                            String imageName = "" + System.currentTimeMillis();
                            imagePath = StorageFileUtils.getExternalAppDir().getAbsolutePath() + File.separator + imageName + ".jpg";
                            File file = new File(imagePath);
                            OutputStream outputStream = new FileOutputStream(file);
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                            outputStream.flush();
                            outputStream.close();

                            if (!StorageFileUtils.checkFileExists(imagePath)) {
                                // A missing file after writing counts as a failed write. The null
                                // path that follows makes Single.fromCallable signal an error,
                                // which reaches the error branch below.
                                imagePath = null;
                            }
                        } catch (Exception e) {
                            imagePath = null;
                        }
                        return imagePath;
                    });
                    // The filter turns the Single into a Maybe, so an empty path would complete
                    // without calling either callback.
                    downloadImageObservable.filter(savedImagePath -> !TextUtils.isEmpty(savedImagePath))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(savedImagePath -> {
                                if (downloadCallback != null) {
                                    downloadCallback.onDownloadSuccess(savedImagePath);
                                }
                            }, throwable -> {
                                if (downloadCallback != null) {
                                    downloadCallback.onDownloadError();
                                }
                            });
                }
            }
        });
    }

    /**
     * A null model gives an empty array; otherwise every URL gets the same fixed resize bounds and
     * default decoding.
     */
    public static ImageRequest[] createImageRequests(ImageModel imageModel, int width, int height) {
        return imageModel == null ? new ImageRequest[0] : FrescoImages.buildRequests(imageModel, new ResizeOptions(width, height), null);
    }

    /**
     * Fetches only the first request and delivers a bitmap or a failure to the callback on the
     * main thread. The executor decides where the subscriber's own work runs, including the bitmap
     * copy.
     */
    private static void subscribeBitmap(ImageRequest[] requests, ImageLoadUtils.ImageBitmapCallback callback, Executor executor) {
        if (requests == null || requests.length == 0) return;
        final DataSource<CloseableReference<CloseableImage>> dataSource = ImagePipelineFactory.getInstance().getImagePipeline().fetchDecodedImage(requests[0], null);
        dataSource.subscribe(new BaseBitmapDataSubscriber() {

            @Override
            protected void onNewResultImpl(Bitmap bitmap) {
                // An unfinished source or a null bitmap is reported as a failure. The data source
                // is closed afterwards in both branches.
                if (dataSource.isFinished() && bitmap != null) {
                    // Copy the bitmap, since the pooled one is released when the data source closes
                    Bitmap newBitmap = Bitmap.createBitmap(bitmap);
                    if (callback != null) {
                        FrescoImages.runOnUiThread(() -> callback.onSuccess(newBitmap));
                    }
                } else {
                    if (callback != null) {
                        FrescoImages.runOnUiThread(() -> callback.onFailed(new Exception("!dataSource.isFinished() or bitmap == null")));
                    }
                }

                // Closing here releases the pooled bitmap, which is why the copy above has to
                // happen first.
                dataSource.close();
            }

            @Override
            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                if (dataSource != null) {
                    dataSource.close();
                }

                if (callback != null) {
                    // The failure is reported with a null exception, so callbacks must handle a
                    // null argument.
                    FrescoImages.runOnUiThread(() -> callback.onFailed(null));
                }
            }
        }, executor);
    }

    /**
     * The int placeholder is turned into a drawable first; zero or a negative id means no
     * placeholder.
     */
    public static void bindImage(HSImageView draweeView, ImageModel imageModel, int placeHolder) {
        bindImage(draweeView, imageModel, toDrawable(placeHolder), -1, -1, null, null, false);
    }

    public static void bindAvatar(HSImageView draweeView, ImageModel imageModel, ImageLoadUtils.ImageLoadListener listener) {
        bindImage(draweeView, imageModel, null, -1, -1, null, listener, false);
    }

    /**
     * Unlike the other GIF binders, this one decodes as RGB_565 and does not turn on autoplay. The
     * caller's ControllerListener is the only listener attached.
     */
    public static void bindGifImage(SimpleDraweeView draweeView, ImageModel imageModel, ControllerListener requestListener) {
        if (draweeView != null && imageModel != null && imageModel.getUrls() != null && imageModel.getUrls().size() != 0) {
            ImageRequest[] requests = buildDecodedRequests(imageModel, null, null, true);
            if (requests.length == 0) {
                return;
            }

            AbstractDraweeController controller = ((PipelineDraweeControllerBuilder) Fresco.newDraweeControllerBuilder()
                    .setOldController(draweeView.getController()))
                    .setFirstAvailableImageRequests(requests)
                    .setControllerListener(requestListener)
                    .build();

            draweeView.setController(controller);
        }
    }

    /**
     * All URLs become ordered fallbacks with autoplay on. No ImageLoadListener is attached, so
     * this path sends no load report.
     */
    public static void bindGifImageWithListener(HSImageView draweeView, ImageModel imageModel, ControllerListener requestListener) {
        if (draweeView != null && imageModel != null && imageModel.getUrls() != null && imageModel.getUrls().size() != 0) {
            ImageRequest[] requests = buildRequests(imageModel, null, null);
            if (requests == null || requests.length == 0) {
                return;
            }
            AbstractDraweeController controller = ((PipelineDraweeControllerBuilder) Fresco.newDraweeControllerBuilder()
                    .setOldController(draweeView.getController()))
                    .setFirstAvailableImageRequests(requests)
                    .setAutoPlayAnimations(true)
                    .setControllerListener(requestListener)
                    .build();

            draweeView.setController(controller);
        }
    }

    public static void bindAvatar(HSImageView draweeView, ImageModel imageModel, int maxWidth, int maxHeight) {
        bindImage(draweeView, imageModel, null, maxWidth, maxHeight, null, null, false);
    }

    /**
     * Resize applies only when both bounds are positive. Every URL becomes a request, but
     * getBitmapSynchronized fetches only the first, so fallbacks are not tried.
     */
    public static Bitmap getBitmapSynchronized(ImageModel imageModel, int maxWidth, int maxHeight, boolean rgb565Enabled) {
        ImageRequest[] requests = buildDecodedRequests(imageModel, maxWidth > 0 && maxHeight > 0 ? new ResizeOptions(maxWidth, maxHeight) : null, null, rgb565Enabled);
        return FrescoImages.getBitmapSynchronized(requests);
    }

    /**
     * Binds a local file only if it exists, and only the file's source URI is passed to the view.
     * Any exception is swallowed, leaving the view as it was.
     */
    public static void bindPathImage(HSImageView draweeView, String pathName, int maxWidth, int maxHeight) {
        if (draweeView == null || StringUtils.isEmpty(pathName)) {
            return;
        }
        try {
            File file = new File(pathName);
            if (file.exists()) {
                ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(Uri.fromFile(file));
                ResizeOptions options = maxWidth > 0 && maxHeight > 0 ? new ResizeOptions(maxWidth, maxHeight) : null;
                builder.setResizeOptions(options);
                draweeView.setImageURI(builder.build().getSourceUri());
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Creates a pipeline supplier for each request, in URL order, and combines them so the
     * resulting data source yields the first request that succeeds. Returns null when the model
     * yields no requests, so callers must check before subscribing. The caller owns the returned
     * source and closes it.
     */
    public static DataSource<CloseableReference<CloseableImage>> createFirstAvailableImageDataSource(ImageModel model, ResizeOptions options, Postprocessor postprocessor, Object callerContext) {
        DataSource<CloseableReference<CloseableImage>> dataSource = null;
        List<Supplier<DataSource<CloseableReference<CloseableImage>>>> dataSourceSuppliers;

        ImageRequest[] imageRequests = FrescoImages.buildRequests(model, options, postprocessor);
        if (imageRequests.length != 0) {
            dataSourceSuppliers = new ArrayList<>();
            ImageRequest[] finalImageRequests = imageRequests;
            for (ImageRequest imageRequest : finalImageRequests) {
                if (imageRequest != null) {
                    Supplier<DataSource<CloseableReference<CloseableImage>>> dataSourceSupplier = Fresco.getImagePipeline().getDataSourceSupplier(imageRequest, callerContext, ImageRequest.RequestLevel.FULL_FETCH);
                    dataSourceSuppliers.add(dataSourceSupplier);
                }
            }

            if (!dataSourceSuppliers.isEmpty()) {
                dataSource = FirstAvailableDataSourceSupplier.create(dataSourceSuppliers).get();
            }
        }
        return dataSource;
    }


    /**
     * Same as the three-argument version, but the third ResizeOptions argument also caps the
     * decoded bitmap size.
     */
    public static ImageRequest[] createImageRequests(ImageModel imageModel, int width, int height, long maxBitmapSize) {
        return imageModel == null ? new ImageRequest[0] : buildRequests(imageModel, new ResizeOptions(width, height, maxBitmapSize), null);
    }

    /**
     * Builds one request from a URL string and fetches it on the shared io pool; the callback
     * still fires on the main thread. If no request is built the array is empty, and
     * subscribeBitmap returns without calling back.
     */
    public static void loadBitmap(String imageUrl, int maxWidth, int maxHeight, ImageLoadUtils.ImageBitmapCallback callback) {

        ResizeOptions options = maxWidth > 0 && maxHeight > 0 ? new ResizeOptions(maxWidth, maxHeight) : null;
        List<ImageRequest> requestList = new ArrayList<>();
        ImageRequest request = buildRequest(Uri.parse(imageUrl), options);
        if (request != null) {
            requestList.add(request);
        }
        subscribeBitmap((requestList.toArray(new ImageRequest[requestList.size()])), callback, GlobalThreadPools.io());
    }

    /**
     * Same as loadBitmap, but it subscribes on the caller-thread executor, so the subscriber runs
     * on the pipeline thread that produced the result. The callback is still posted to the main
     * thread.
     */
    public static void loadBitmapSynchronized(String imageUrl, int maxWidth, int maxHeight, ImageLoadUtils.ImageBitmapCallback callback) {
        ResizeOptions options = maxWidth > 0 && maxHeight > 0 ? new ResizeOptions(maxWidth, maxHeight) : null;
        List<ImageRequest> requestList = new ArrayList<>();
        ImageRequest request = buildRequest(Uri.parse(imageUrl), options);
        if (request != null) {
            requestList.add(request);
        }

        subscribeBitmap((requestList.toArray(new ImageRequest[requestList.size()])), callback, CallerThreadExecutor.getInstance());
    }

    public static void bindImage(HSImageView draweeView, ImageModel imageModel, int maxWidth, int maxHeight) {
        bindImage(draweeView, imageModel, null, maxWidth, maxHeight, null, null, false);
    }

    /**
     * Turns each non-empty URL into one request and keeps list order, so first-available loading
     * prefers earlier URLs. Every request shares the same resize options, postprocessor, decode
     * config and ImageRequestMonitor. Example: urls [a, "", b] give two requests, a then b. A null
     * model, a null or empty list, or all-empty URLs give an empty array, never null.
     */
    private static ImageRequest[] buildDecodedRequests(ImageModel imageModel,
                                                       ResizeOptions options,
                                                       Postprocessor postprocessor,
                                                       boolean rgb565Enabled) {
        if (imageModel == null || imageModel.getUrls() == null || imageModel.getUrls().size() == 0) {
            return new ImageRequest[0];
        }
        List<ImageRequest> imageRequestList = new ArrayList<>();
        ImageRequest request = null;
        ImageRequestMonitor requestMonitor = new ImageRequestMonitor()
                .withImageContext(imageModel.getContext());

        for (String uri : imageModel.getUrls()) {
            if (StringUtils.isEmpty(uri)) {
                continue;
            }

            ImageRequestBuilder imageRequestBuilder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(uri));
            if (postprocessor != null) {
                imageRequestBuilder.setPostprocessor(postprocessor);
            }
            if (options != null) {
                imageRequestBuilder.setResizeOptions(options);
            }

            requestMonitor.monitor(imageRequestBuilder);

            if (rgb565Enabled) {
                // RGB_565 uses two bytes per pixel instead of four, which halves bitmap memory at
                // the cost of colour depth and alpha.
                imageRequestBuilder.setImageDecodeOptions(ImageDecodeOptions.newBuilder().setBitmapConfig(Bitmap.Config.RGB_565).build());
            }

            request = imageRequestBuilder.build();

            imageRequestList.add(request);
        }

        if (imageRequestList.size() == 0) {
            return new ImageRequest[0];
        }

        return (ImageRequest[]) imageRequestList.toArray(new ImageRequest[imageRequestList.size()]);
    }

    public static void bindImage(HSImageView draweeView, ImageModel imageModel, int placeHolder, ImageLoadUtils.ImageLoadListener listener) {
        bindImage(draweeView, imageModel, toDrawable(placeHolder), -1, -1, null, listener, false);
    }

    /**
     * Subscribes on the UI-thread immediate executor, so the subscriber runs on the main thread.
     * Returns null without subscribing when no request could be built; otherwise it returns the
     * source so the caller can close it.
     */
    public static DataSource<CloseableReference<CloseableImage>> loadFirstAvailableImage(ImageModel model, ResizeOptions options, Postprocessor postprocessor, Object callerContext, DataSubscriber<CloseableReference<CloseableImage>> dataSubscriber) {
        DataSource<CloseableReference<CloseableImage>> dataSource = createFirstAvailableImageDataSource(model, options, postprocessor, callerContext);
        if (dataSource == null) {
            return null;
        }
        dataSource.subscribe(dataSubscriber, UiThreadImmediateExecutorService.getInstance());
        return dataSource;
    }

    /**
     * The int named placeHolder goes into the fade-duration slot: a negative value becomes 300 ms
     * and any other value is used as the duration. No placeholder drawable is set.
     */
    public static void bindAvatar(HSImageView draweeView, ImageModel imageModel, int placeHolder, int maxWidth, int maxHeight) {
        bindImage(draweeView, imageModel, null, placeHolder < 0 ? 300 : placeHolder, maxWidth, maxHeight, null, null, false, false);
    }

    /**
     * Resize applies only when both bounds are positive; only the first URL is fetched, on the io
     * pool.
     */
    public static void loadBitmap(ImageModel imageModel, int maxWidth, int maxHeight, boolean rgb565Enabled, ImageLoadUtils.ImageBitmapCallback callback) {
        ResizeOptions options = maxWidth > 0 && maxHeight > 0 ? new ResizeOptions(maxWidth, maxHeight) : null;
        ImageRequest[] requests = buildDecodedRequests(imageModel, options, null, rgb565Enabled);
        subscribeBitmap(requests, callback, GlobalThreadPools.io());
    }

    public static void loadBitmapSynchronized(ImageModel imageModel, int maxWidth, int maxHeight, boolean rgb565Enabled, ImageLoadUtils.ImageBitmapCallback callback) {
        ResizeOptions options = maxWidth > 0 && maxHeight > 0 ? new ResizeOptions(maxWidth, maxHeight) : null;
        ImageRequest[] requests = buildDecodedRequests(imageModel, options, null, rgb565Enabled);
        subscribeBitmap(requests, callback, CallerThreadExecutor.getInstance());
    }

    public static void bindAvatar(HSImageView draweeView, ImageModel imageModel, int maxWidth, int maxHeight, ImageLoadUtils.ImageLoadListener listener) {
        bindImage(draweeView, imageModel, null, maxWidth, maxHeight, null, listener, false);
    }

    /**
     * Binds a single URI with optional resize; a null URI builds no request and leaves the view
     * unchanged. Autoplay is only ever switched on here, never explicitly off.
     */
    public static void bindImageWithUri(HSImageView draweeView, Uri uri, int maxWidth, int maxHeigh, boolean autoPlay) {
        if (draweeView != null) {
            ResizeOptions options = maxWidth > 0 && maxHeigh > 0 ? new ResizeOptions(maxWidth, maxHeigh) : null;
            ImageRequest request = buildRequest(uri, options);
            if (request != null) {
                PipelineDraweeControllerBuilder builder = ((PipelineDraweeControllerBuilder) Fresco.newDraweeControllerBuilder()
                        .setOldController(draweeView.getController()))
                        .setImageRequest(request);
                if (autoPlay) {
                    builder.setAutoPlayAnimations(true);
                }

                draweeView.setController(builder.build());
            }
        }
    }

    public static void bindImage(HSImageView draweeView, ImageModel imageModel, int maxWidth, int maxHeight, ImageLoadUtils.ImageLoadListener listener) {
        bindImage(draweeView, imageModel, null, maxWidth, maxHeight, null, listener, false);
    }

    /**
     * Unlike the other bindImageWithUri, this one sets autoplay from the flag either way and can
     * install a placeholder. A missing hierarchy is replaced by a new one with center-crop
     * placeholder scaling; an existing one keeps its own scaling.
     */
    public static void bindImageWithUri(SimpleDraweeView draweeView, Uri uri, Drawable placeHolderDrawable, int maxWidth, int maxHeigh, boolean autoPlay) {
        if (draweeView != null) {
            ResizeOptions options = maxWidth > 0 && maxHeigh > 0 ? new ResizeOptions(maxWidth, maxHeigh) : null;
            ImageRequest request = buildRequest(uri, options);
            if (request != null) {
                PipelineDraweeControllerBuilder builder = ((PipelineDraweeControllerBuilder) Fresco.newDraweeControllerBuilder()
                        .setOldController(draweeView.getController()))
                        .setImageRequest(request);

                if (placeHolderDrawable != null) {
                    GenericDraweeHierarchy genericDraweeHierarchy = draweeView.getHierarchy();
                    if (genericDraweeHierarchy == null) {
                        genericDraweeHierarchy = new GenericDraweeHierarchyBuilder(draweeView.getContext().getResources())
                                .setPlaceholderImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                                .build();
                    }
                    genericDraweeHierarchy.setPlaceholderImage(placeHolderDrawable);
                    draweeView.setHierarchy(genericDraweeHierarchy);
                }
                builder.setAutoPlayAnimations(autoPlay);
                draweeView.setController(builder.build());
            }
        }
    }

    public static void bindImage(HSImageView draweeView, ImageModel imageModel, int placeHolder, int maxWidth, int maxHeight, ImageLoadUtils.ImageLoadListener listener) {
        bindImage(draweeView, imageModel, toDrawable(placeHolder), maxWidth, maxHeight, null, listener, false);
    }

    /**
     * Fixes the fade at 300 ms and leaves RGB_565 off; most of the simple overloads above end
     * here.
     */
    public static void bindImage(SimpleDraweeView draweeView, ImageModel imageModel, Drawable placeHolderDrawable, int maxWidth, int maxHeight, Postprocessor postprocessor, ImageLoadUtils.ImageLoadListener listener, boolean autoPlay) {
        bindImage(draweeView, imageModel, placeHolderDrawable, 300, maxWidth, maxHeight, postprocessor, listener, autoPlay, false);
    }


    /**
     * Main binding path: each URL of the model becomes a request, and the controller shows the
     * first one that succeeds. Placeholder and fade are applied to the hierarchy. An
     * ImageLoadListener wraps the caller's listener so the load is reported.
     */
    public static void bindImage(SimpleDraweeView draweeView, ImageModel imageModel, Drawable placeHolderDrawable,
                                 int fadeDuration,
                                 int maxWidth, int maxHeight,
                                 Postprocessor postprocessor, ImageLoadUtils.ImageLoadListener listener, boolean autoPlay, boolean rgb565Enabled) {
        if (draweeView == null || imageModel == null || imageModel.getUrls() == null || imageModel.getUrls().size() == 0) {
            return;
        }
        // A negative bound in either dimension switches both bounds to the view's measured size.
        // Example: -1, -1 on a view measured at 200 by 100 gives ResizeOptions(200, 100). Before
        // layout the measured size is 0, so no resize is applied.
        if (maxWidth < 0 || maxHeight < 0) {
            maxWidth = draweeView.getMeasuredWidth();
            maxHeight = draweeView.getMeasuredHeight();
        }

        ResizeOptions options = maxWidth > 0 && maxHeight > 0 ? new ResizeOptions(maxWidth, maxHeight) : null;
        ImageRequest[] requests = buildDecodedRequests(imageModel, options, postprocessor, rgb565Enabled);
        if (requests == null || requests.length == 0) {
            return;
        }

        // Passing the old controller lets the builder reuse it instead of allocating a new one.
        PipelineDraweeControllerBuilder builder = ((PipelineDraweeControllerBuilder) Fresco.newDraweeControllerBuilder()
                .setOldController(draweeView.getController()))
                .setFirstAvailableImageRequests(requests);
        if (autoPlay) {
            builder.setAutoPlayAnimations(true);
        }

        // A null placeholder leaves any existing placeholder on the hierarchy in place.
        if (placeHolderDrawable != null) {
            if (draweeView.getHierarchy() == null) {
                draweeView.setHierarchy(new GenericDraweeHierarchyBuilder(draweeView.getContext().getResources()).setFadeDuration(fadeDuration).setPlaceholderImage(placeHolderDrawable).setPlaceholderImageScaleType(ScalingUtils.ScaleType.CENTER_CROP).build());
            } else {
                GenericDraweeHierarchy genericDraweeHierarchy = draweeView.getHierarchy();
                genericDraweeHierarchy.setFadeDuration(fadeDuration);
                genericDraweeHierarchy.setPlaceholderImage(placeHolderDrawable);
                draweeView.setHierarchy(genericDraweeHierarchy);
            }
        }

        // Runs whether or not a placeholder was set, so the fade duration is always applied and a
        // view without a hierarchy gets one.
        if (draweeView.getHierarchy() == null) {
            draweeView.setHierarchy(new GenericDraweeHierarchyBuilder(draweeView.getContext().getResources()).setFadeDuration(fadeDuration).build());
        } else {
            GenericDraweeHierarchy genericDraweeHierarchy = draweeView.getHierarchy();
            genericDraweeHierarchy.setFadeDuration(fadeDuration);
            draweeView.setHierarchy(genericDraweeHierarchy);
        }

        // The listener is attached even when listener is null, so every bind through this path is
        // reported.
        ControllerListener controllerListener = new ImageLoadListener(imageModel, listener, rgb565Enabled);
        builder.setControllerListener(controllerListener);

        draweeView.setController(builder.build());
    }

    /**
     * Reports the outcome of saveImageToLocal. Results from the save step arrive on the main
     * thread, but onDownloadError after a decode failure runs on the thread that delivers that
     * failure.
     */
    public interface DownloadCallback {
        void onDownloadError();

        void onDownloadSuccess(String savedImagePath);
    }

    /**
     * Bridges Fresco controller events to an ImageLoadUtils listener and sends one rd_feed_cover
     * event per model URI. The three-argument constructor records whether RGB_565 was used, so the
     * report can include it.
     */
    public static class ImageLoadListener implements ControllerListener<ImageInfo> {
        private ImageModel model;
        private ImageLoadUtils.ImageLoadListener callback;
        private boolean rgb565;
        /**
         * Set in onSubmit and used as the start time of the reported duration.
         */
        private long submitTime = -1;
        // Each image is reported only once
        private static List<String> reportedUrls = new NoNullRepeatList<>();

        public ImageLoadListener(ImageModel model, ImageLoadUtils.ImageLoadListener callback) {
            this.model = model;
            this.callback = callback;
        }

        public ImageLoadListener(ImageModel model, ImageLoadUtils.ImageLoadListener callback, boolean rgb565) {
            this.model = model;
            this.callback = callback;
            this.rgb565 = rgb565;
        }

        /**
         * Stamps the start time after notifying the caller, so time spent in onLoadStarted is not
         * counted in the reported duration.
         */
        @Override
        public void onSubmit(String id, Object callerContext) {
            if (callback != null) {
                callback.onLoadStarted(model);
            }
            submitTime = TimeFormatUtils2.currentTimeMillis();
        }

        /**
         * Marks the model loaded and reports once per model URI, using the first URL for which
         * ImageInfoCache has timing data. The callback gets the decoded size, or -1 by -1 when no
         * ImageInfo is supplied.
         */
        @Override
        public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
            int width = -1, height = -1;
            if (imageInfo != null) {
                width = imageInfo.getWidth();
                height = imageInfo.getHeight();
            }

            // The check and add use model.uri rather than the loaded URL, so a model is reported
            // once however many of its URLs load.
            if (model != null && model.urls != null) {
                model.setImageLoaded(true);
                if(!reportedUrls.contains(model.uri)) {
                    reportedUrls.add(model.uri);
                    // Report the first url that has recorded load info
                    for (String url : model.urls) {
                        ImageInfoCache.ImageInfo2 info = ImageInfoCache.inst().getImageInfoOrNull(url);
                        if (info != null) {
                            info.setBmpWidth(imageInfo.getWidth())
                                    .setBmpHeight(imageInfo.getHeight())
                                    .setRGB565(rgb565)
                                    .setItemType(model.getItemType());
                            V3Utils.newEvent()
                                    .put("duration", TimeFormatUtils2.currentTimeMillis() - submitTime)
                                    .put("state", info.isSuccess() ? 1 : 0)
                                    .put("type", info.getItemType())
                                    .put("cover_size", info.getBmpSize())
                                    .put("file_size", info.getFileSize())
                                    .put("rgb565", info.isRGB565() ? 1 : 0)
                                    .put("sdk_duration", info.getTotalDuration())
                                    .put("queue_duration", info.getQueueDuration())
                                    .put("net_duration", info.getNetDuration())
                                    .put("decode_duration", info.getDecodeDuration())
                                    .put("url", url)
                                    .submit("rd_feed_cover");
                            break;
                        }
                    }
                }
            }


            if (callback != null) {
                callback.onLoadSuccess(model, width, height);
            }

        }

        /**
         * Substitutes an empty ImageModel when none was given, so the callback never receives
         * null. Reports state 0 with the first URL once per model URI, then passes the cause to
         * the callback wrapped in a RuntimeException.
         */
        @Override
        public void onFailure(String id, Throwable throwable) {
            if (model == null) {
                model = new ImageModel();
            }
            if (!reportedUrls.contains(model.uri)) {
                reportedUrls.add(model.uri);
                if (model != null && !CollectionUtils2.isEmpty(model.urls)) {
                    V3Utils.newEvent()
                            .put("state", 0)
                            .put("url", model.urls.get(0))
                            .submit("rd_feed_cover");
                }
            }

            if (callback != null) {
                callback.onLoadFailed(model, new RuntimeException(throwable));
            }
        }

        /**
         * Intermediate and release events are ignored; only submit, final image and failure drive
         * callbacks and reports.
         */
        @Override
        public void onIntermediateImageSet(String id, ImageInfo imageInfo) {

        }

        @Override
        public void onIntermediateImageFailed(String id, Throwable throwable) {

        }

        @Override
        public void onRelease(String id) {

        }
    }
}
