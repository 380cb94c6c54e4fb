/*
 * Loads images into ImageViews through the FrescoLoader builder, and downloads image files to
 * disk. Each view method first uses isActivityOK to check that the view's context does not resolve
 * to a finishing or destroyed activity. It then chains a source, CENTER_CROP scaling, an optional
 * size, placeholder, rounding or border, and a FrescoHelper.ControllerListenerAdapter, and ends
 * with into(view). Most overloads funnel into the full loadImage and loadRoundImage methods, where
 * -1 or 0 means no resize or no placeholder.
 */
package com.ss.android.ugc.core.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bytedance.common.utility.Lists;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.collection.CollectionUtils;
import com.bytedance.ies.uikit.base.AbsActivity;
import com.ss.android.common.util.IDownloadPublisher;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.common.util.TaskInfo;
import com.ss.android.http.legacy.client.HttpResponseException;
import com.ss.android.ugc.core.image.ImageInfo;
import com.ss.android.ugc.core.image.UrlWithHeaders;
import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.utils.fresco.FrescoLoader;

import java.io.File;
import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.List;

public class ImageLoadUtils {
    /**
     * Passes filePre again as the publisher parameter and delegates to the next overload.
     */
    public static boolean downloadImage(Context context, int maxFileByte, String url, String url2, String dir, String name, String filePre, IDownloadPublisher<String> publisher, TaskInfo taskInfo) throws Throwable {
        return downloadImage(context, maxFileByte, url, url2, dir, name, filePre, publisher, filePre, taskInfo);
    }

    /**
     * Builds the candidate list from url and url2 with ImageInfo.extractImageUrlList. url itself
     * also goes in as the phase argument.
     */
    public static boolean downloadImage(Context context, int maxFileByte, String url, String url2, String dir, String name, String filePre, IDownloadPublisher<String> publisher, String publisherParam, TaskInfo taskInfo) throws Throwable {
        return downloadImageWithRetry(context, maxFileByte, url, ImageInfo.extractImageUrlList(url, url2), dir, name, filePre, publisher, publisherParam, taskInfo);
    }

    /**
     * Walks urlList calling NetworkUtils.downloadFile. A call that returns, whether true or false,
     * ends the method with that result. Only a socket, IO or HTTP-response exception moves on to
     * the next entry, and only while the network is still up; any other throwable is rethrown.
     * Example: entries [null, "", a, b, c, d] where each download throws IOException try a, b and
     * c, stop at d, and return false.
     */
    public static boolean downloadImageWithRetry(Context context, int maxFileByte, String phase, List<UrlWithHeaders> urlList, String dir, String name, String filePre, IDownloadPublisher<String> publisher, String publisherParam, TaskInfo taskInfo) throws Throwable {
        boolean ok = false;
        // A non-positive limit becomes 20971520 bytes, that is 20 × 1024 × 1024.
        if (maxFileByte <= 0) {
            maxFileByte = 20971520;
        }
        // An empty or null list returns false before the context check, so a null context with no
        // urls does not throw.
        if (urlList == null || urlList.isEmpty()) {
            return false;
        }
        if (context == null) {
            throw new IllegalArgumentException("Context can't be null");
        }
        int nTest = 0;
        for (UrlWithHeaders pair : urlList) {
            // Null entries and entries with an empty url are skipped without counting toward the
            // limit.
            if (!(pair == null || StringUtils.isEmpty(pair.mUrl))) {
                nTest++;
                // at most three urls are tried
                if (nTest > 3) {
                    break;
                }
                boolean isUrlError;
                // One-element holders passed to downloadFile. Only nPicQuality[0] is read back,
                // and only after a successful call.
                String[] strXmd5 = new String[1];
                int[] nPicQuality = new int[1];
                long nStartTime = System.currentTimeMillis();
                try {
                    // No network at the start of an attempt ends the whole method with false
                    // rather than trying the next url.
                    if (!(context == null || NetworkUtils.isNetworkAvailable(context))) {
                        return false;
                    }
                    ok = NetworkUtils.downloadFile(maxFileByte, pair.mUrl, dir, name, filePre, publisher, publisherParam, taskInfo, pair.mHeaders, strXmd5, nPicQuality);
                    long nDuration = System.currentTimeMillis() - nStartTime;
                    if (ok) {
                        try {
                            // If the file at dir/filePre exists and the quality is still zero or
                            // below, the file length is stored as the quality, provided it is
                            // below 2147483647. Errors here are ignored, so they cannot turn a
                            // successful download into a failure.
                            File downLoadFile = new File(dir, filePre);
                            if (downLoadFile.isFile()) {
                                long nFileLength = downLoadFile.length();
                                if (nFileLength > 0 && nPicQuality[0] <= 0 && nFileLength < 2147483647L) {
                                    nPicQuality[0] = (int) nFileLength;
                                }
                            }
                        } catch (Exception e2) {
                        }
                    }
                    if (context == null) {
                        return ok;
                    }
                    return ok;
                } catch (Throwable e) {
                    // These network and HTTP error types count as a bad url, which makes trying
                    // the next entry worthwhile.
                    if ((e instanceof SocketException) || (e instanceof IOException) || (e instanceof SocketTimeoutException) || (e instanceof HttpResponseException)) {
                        isUrlError = true;
                    } else {
                        isUrlError = false;
                    }
                    if (!isUrlError) {
                        throw e;
                    } else if (context == null) {
                        return false;
                    } else {
                        // A url error while the network is now down returns false instead of
                        // trying further urls.
                        if (!NetworkUtils.isNetworkAvailable(context)) {
                            return false;
                        }
                    }
                }
            }
        }

        // Reached only when the loop ends without returning. At that point ok is false: either no
        // entry had a url, or each tried entry threw a url error.
        return ok;
    }

    /**
     * Ignores a null model or one with no urls. Otherwise it loads with no size and no
     * placeholder, because 0 fails the positive-id test.
     */
    public static void loadImage(ImageView view, ImageModel imageModel) {
        if (imageModel != null && !CollectionUtils.isEmpty(imageModel.urls)) {
            loadImage(view, imageModel, 0);
        }
    }

    /**
     * resId must be non-null because it is unboxed. The listener adapter gets a null model and a
     * null listener.
     */
    public static void loadImage(ImageView view, Integer resId) {
        if (isActivityOK(view.getContext())) {
            FrescoLoader.with(view.getContext()).load(resId.intValue())
                    .actualScaleType(ImageView.ScaleType.CENTER_CROP)
                    .controllerListener(new FrescoHelper.ControllerListenerAdapter(null, null))
                    .into(view);
        }
    }

    public static void loadImage(ImageView view, String url) {
        if (!TextUtils.isEmpty(url) && isActivityOK(view.getContext())) {
            FrescoLoader.with(view.getContext()).load(url)
                    .actualScaleType(ImageView.ScaleType.CENTER_CROP)
                    .controllerListener(new FrescoHelper.ControllerListenerAdapter(null, null))
                    .into(view);
        }
    }

    /**
     * Full loader with corner rounding. A null model, an empty url list or an unusable activity is
     * reported to the listener, if one is given, as an IllegalArgumentException naming the check,
     * and nothing is loaded. The view is read only after the model passes its checks. The first
     * url and the model are both handed to the loader.
     */
    public static void loadImage(ImageView view, ImageModel imageModel, int width, int height, int placeholderResId, int cornerRadius, ImageLoadListener imageLoadListener) {
        if (imageModel == null) {
            if (imageLoadListener != null) {
                imageLoadListener.onLoadFailed(imageModel, new IllegalArgumentException("imageModel == null"));
            }
        } else if (CollectionUtils.isEmpty(imageModel.urls)) {
            if (imageLoadListener != null) {
                imageLoadListener.onLoadFailed(imageModel, new IllegalArgumentException("CollectionUtils.isEmpty(imageModel.urls)"));
            }
        } else if (!isActivityOK(view.getContext())) {
            if (imageLoadListener != null) {
                imageLoadListener.onLoadFailed(imageModel, new IllegalArgumentException("!isActivityOK(view.getContext())"));
            }
        } else {
            FrescoLoader loader = FrescoLoader.with(view.getContext())
                    .load(getImageUrl(imageModel)).load(imageModel).cornersRadius(cornerRadius)
                    .actualScaleType(ImageView.ScaleType.CENTER_CROP);
            if (width > 0 && height > 0) {
                loader.resize(width, height);
            }
            if (placeholderResId > 0) {
                loader.placeholder(placeholderResId);
            }
            loader.controllerListener(new FrescoHelper.ControllerListenerAdapter(imageModel, imageLoadListener));
            loader.into(view);
        }
    }

    /**
     * placeholderResId goes to the loader without the positive-id test that the model overloads
     * apply.
     */
    public static void loadImage(ImageView imageView, String url, int placeholderResId) {
        if (!TextUtils.isEmpty(url) && isActivityOK(imageView.getContext())) {
            FrescoLoader.with(imageView.getContext()).load(url).placeholder(placeholderResId)
                    .actualScaleType(ImageView.ScaleType.CENTER_CROP)
                    .controllerListener(new FrescoHelper.ControllerListenerAdapter(null, null))
                    .into(imageView);
        }
    }

    /**
     * Circle-cropped model load. Unlike the full loadImage, it skips the model checks and passes
     * no separate first url. It tells the listener nothing when the activity check fails.
     */
    public static void loadRoundImage(ImageView view, ImageModel imageModel, int width, int height, int placeholderResId, ImageLoadListener imageLoadListener) {
        if (isActivityOK(view.getContext())) {
            FrescoLoader loader = FrescoLoader.with(view.getContext())
                    .load(imageModel).roundAsCircle().actualScaleType(ImageView.ScaleType.CENTER_CROP);
            if (width > 0 && height > 0) {
                loader.resize(width, height);
            }
            if (placeholderResId > 0) {
                loader.placeholder(placeholderResId);
            }
            if (imageLoadListener != null) {
                loader.controllerListener(new FrescoHelper.ControllerListenerAdapter(imageModel, imageLoadListener));
            } else {
                loader.controllerListener(new FrescoHelper.ControllerListenerAdapter(imageModel, null));
            }
            loader.into(view);
        }
    }

    public static void loadRoundImage(ImageView view, ImageModel imageModel) {
        if (isActivityOK(view.getContext())) {
            FrescoLoader.with(view.getContext()).load(imageModel).roundAsCircle()
                    .actualScaleType(ImageView.ScaleType.CENTER_CROP)
                    .controllerListener(new FrescoHelper.ControllerListenerAdapter(imageModel, null))
                    .into(view);
        }
    }

    public static void loadRoundImage(ImageView view, String url) {
        if (!TextUtils.isEmpty(url) && isActivityOK(view.getContext())) {
            FrescoLoader.with(view.getContext()).load(url)
                    .actualScaleType(ImageView.ScaleType.CENTER_CROP).roundAsCircle()
                    .controllerListener(new FrescoHelper.ControllerListenerAdapter(null, null))
                    .into(view);
        }
    }

    public static void loadImage(ImageView view, File file) {
        if (file != null && isActivityOK(view.getContext())) {
            FrescoLoader.with(view.getContext()).load(file)
                    .actualScaleType(ImageView.ScaleType.CENTER_CROP)
                    .controllerListener(new FrescoHelper.ControllerListenerAdapter(null, null))
                    .into(view);
        }
    }

    /**
     * Goes through the placeholder overload with 0, so neither a placeholder nor a resize is
     * applied.
     */
    public static void loadImage(ImageView view, ImageModel imageModel, ImageLoadListener imageLoadListener) {
        loadImage(view, imageModel, 0, imageLoadListener);
    }

    public static void loadImage(ImageView view, ImageModel imageModel, int placeHolderResId) {
        loadImage(view, imageModel, -1, -1, placeHolderResId, null);
    }

    /**
     * Silently ignores a null model or empty urls, so the failure path of the full loader is never
     * reached from here.
     */
    public static void loadImageWithCornersRadius(ImageView view, ImageModel imageModel, int cornersRadius) {
        if (imageModel != null && !CollectionUtils.isEmpty(imageModel.urls)) {
            loadImage(view, imageModel, -1, -1, 0, cornersRadius, null);
        }
    }

    /**
     * Passing -1 for width, height and placeholder turns all three off in the full round loader.
     */
    public static void loadRoundImage(ImageView view, ImageModel imageModel, ImageLoadListener imageLoadListener) {
        if (isActivityOK(view.getContext())) {
            loadRoundImage(view, imageModel, -1, -1, -1, imageLoadListener);
        }
    }

    /**
     * Sets circle rounding and a border on the view without giving the loader any image source.
     */
    public static void loadRoundImage(ImageView view, int borderColor, float borderWidth) {
        if (isActivityOK(view.getContext())) {
            FrescoLoader.with(view.getContext()).roundAsCircle().border(borderColor, borderWidth)
                    .actualScaleType(ImageView.ScaleType.CENTER_CROP).into(view);
        }
    }

    public static void loadSdcardImage(ImageView view, String path) {
        loadSdcardImage(view, path, 0.0F);
    }

    public static void loadSdcardImage(ImageView view, String path, float cornerRadius) {
        if (!TextUtils.isEmpty(path) && isActivityOK(view.getContext())) {
            FrescoLoader.with(view.getContext())
                    .load(Uri.parse(!path.startsWith("file://") ? "file://" + path : path))
                    .actualScaleType(ImageView.ScaleType.CENTER_CROP).cornersRadius(ResourceUtils.dp2Px(cornerRadius))
                    .controllerListener(new FrescoHelper.ControllerListenerAdapter(null, null))
                    .into(view);
        }
    }

    public static void loadImage(ImageView view, ImageModel imageModel, int width, int height) {
        loadImage(view, imageModel, width, height, -1, null);
    }

    /**
     * Resizing applies only when both sizes are positive.
     */
    public static void loadRoundResource(ImageView view, int resId, int width, int height) {
        if (isActivityOK(view.getContext())) {
            FrescoLoader loader = FrescoLoader.with(view.getContext())
                    .load(resId).roundAsCircle().actualScaleType(ImageView.ScaleType.CENTER_CROP)
                    .controllerListener(new FrescoHelper.ControllerListenerAdapter(null, null));
            if (width > 0 && height > 0) {
                loader.resize(width, height);
            }
            loader.into(view);
        }
    }

    public static void loadImage(ImageView view, ImageModel imageModel, int placeHolderResId, ImageLoadListener imageLoadListener) {
        loadImage(view, imageModel, -1, -1, placeHolderResId, imageLoadListener);
    }

    /**
     * Unlike the overload it delegates to, this one drops a null model, empty urls or an unusable
     * activity without calling the listener.
     */
    public static void loadImage(ImageView view, ImageModel imageModel, int width, int height, ImageLoadListener imageLoadListener) {
        if (imageModel != null && !CollectionUtils.isEmpty(imageModel.urls) && isActivityOK(view.getContext())) {
            loadImage(view, imageModel, width, height, -1, imageLoadListener);
        }
    }

    /**
     * Same as the corner-radius loader but without cornersRadius. Failed checks reach the
     * listener, and -1 or 0 leaves the size or the placeholder off.
     */
    public static void loadImage(ImageView view, ImageModel imageModel, int width, int height, int placeHolderResId, ImageLoadListener imageLoadListener) {
        if (imageModel == null) {
            if (imageLoadListener != null) {
                imageLoadListener.onLoadFailed(imageModel, new IllegalArgumentException("imageModel == null"));
            }
        } else if (CollectionUtils.isEmpty(imageModel.urls)) {
            if (imageLoadListener != null) {
                imageLoadListener.onLoadFailed(imageModel, new IllegalArgumentException("CollectionUtils.isEmpty(imageModel.urls)"));
            }
        } else if (!isActivityOK(view.getContext())) {
            if (imageLoadListener != null) {
                imageLoadListener.onLoadFailed(imageModel, new IllegalArgumentException("!isActivityOK(view.getContext())"));
            }
        } else {
            FrescoLoader loader = FrescoLoader.with(view.getContext())
                    .load(getImageUrl(imageModel)).load(imageModel).actualScaleType(ImageView.ScaleType.CENTER_CROP);
            if (width > 0 && height > 0) {
                loader.resize(width, height);
            }
            if (placeHolderResId > 0) {
                loader.placeholder(placeHolderResId);
            }
            loader.controllerListener(new FrescoHelper.ControllerListenerAdapter(imageModel, imageLoadListener));
            loader.into(view);
        }
    }

    public static void loadRoundImage(ImageView view, ImageModel imageModel, int borderColor, float borderWidth) {
        if (isActivityOK(view.getContext())) {
            FrescoLoader.with(view.getContext()).load(imageModel).roundAsCircle().border(borderColor, borderWidth)
                    .actualScaleType(ImageView.ScaleType.CENTER_CROP).into(view);
        }
    }

    public static void cancelRequest(ImageView view) {
    }

    /**
     * Returns "" for a null model or an empty list, otherwise the first url.
     */
    public static String getImageUrl(ImageModel imageModel) {
        if (imageModel == null || Lists.isEmpty(imageModel.urls)) {
            return "";
        }
        return imageModel.urls.get(0);
    }

    /**
     * Unwraps ContextWrapper base contexts until it reaches an Activity, an Application or a
     * context that is not a wrapper; non-activity contexts pass. An Activity passes only if it is
     * not finishing and not destroyed, checked through isDestroyed2 for AbsActivity and
     * isDestroyed from API 17. Example: a ContextThemeWrapper around a finishing Activity returns
     * false.
     */
    public static boolean isActivityOK(Context context) {
        if (context == null) {
            return false;
        }
        if (!(context instanceof Activity)) {
            if ((context instanceof Application) || !(context instanceof ContextWrapper)) {
                return true;
            }
            return isActivityOK(((ContextWrapper) context).getBaseContext());
        } else if ((!(context instanceof AbsActivity) || !((AbsActivity) context).isDestroyed2()) && ((Build.VERSION.SDK_INT < 17 || !((Activity) context).isDestroyed()) && !((Activity) context).isFinishing())) {
            return true;
        } else {
            return false;
        }
    }

    public interface ImageBitmapCallback {
        void onFailed(Exception exception);

        void onSuccess(Bitmap bitmap);
    }

    /**
     * The full loadImage overloads call onLoadFailed directly when a precondition fails, before
     * any loader is built.
     */
    public interface ImageLoadListener {
        void onLoadFailed(ImageModel imageModel, Exception exception);

        void onLoadStarted(ImageModel imageModel);

        void onLoadSuccess(ImageModel imageModel, int i, int i2);

        /**
         * costTime is the elapsedRealtime difference from onLoadStarted to success or failure, and
         * it stays -1 until one of those happens. If onLoadStarted never ran, startTime is -1 and
         * costTime becomes the current elapsedRealtime plus one. Subclasses override onFinished to
         * receive the outcome.
         */
        public static class SimpleImageLoadListener implements ImageLoadListener {
            public long costTime = -1;
            private long startTime = -1;

            public void onLoadStarted(ImageModel imageModel) {
                this.startTime = SystemClock.elapsedRealtime();
            }

            public void onLoadSuccess(ImageModel imageModel, int width, int height) {
                updateCostTime();
                onFinished(true, imageModel);
            }

            public void onLoadFailed(ImageModel imageModel, Exception throwable) {
                updateCostTime();
                onFinished(false, imageModel);
            }

            private void updateCostTime() {
                this.costTime = SystemClock.elapsedRealtime() - this.startTime;
            }

            protected void onFinished(boolean success, ImageModel imageModel) {
            }
        }
    }
}
