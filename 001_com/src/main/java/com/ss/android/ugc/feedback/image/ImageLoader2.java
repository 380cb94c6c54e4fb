/*
 * Loads images in the background by hashing a name key, reusing a cached file or downloading it,
 * and decoding the result into a bitmap. loadImage hands each request to an AsyncLoader, whose
 * callback calls fetchImage from doInBackground and then passes the result to notifyLoaded from
 * onLoaded. Results reach the ImageLoadListener only while the resumed flag is set. pause, resume
 * and stop are passed on to the loader, and stop also marks the shared TaskInfo as canceled. The
 * short constructor uses 16 as the task limit and 2 as the loader limit.
 */
package com.ss.android.ugc.feedback.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bytedance.common.utility.BitmapUtils;
import com.bytedance.common.utility.DigestUtils;
import com.ss.android.common.util.IDownloadPublisher;
import com.ss.android.common.util.TaskInfo;
import com.ss.android.ugc.core.image.ImageDownloader;
import com.ss.android.ugc.core.image.ImageLoaderCallback;
import com.ss.android.ugc.core.util.AsyncLoader;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class ImageLoader2 {

    AsyncLoader.Callback<String, String, String, Void, Object> loaderCallback;
    final ImageLoadListener listener;
    AsyncLoader<String, String, String, Void, Object> loader;
    final ImageLoaderCallback imageStore;
    final Context appContext;
    /**
     * Set by the constructor and by resume, cleared only by stop; pause leaves it set, so results
     * still reach the listener after pause. It gates both loadImage and notifyLoaded.
     */
    boolean resumed;
    /**
     * May be null, which is why stop checks it; the same instance is passed to every download, so
     * canceling it affects all of them.
     */
    final TaskInfo taskInfo;
    final IDownloadPublisher<String> publisher;

    public interface ImageLoadListener {
        void onImageLoaded(String str, Object obj);
    }

    public void pause() {
        this.loader.pause();
    }

    public void resume() {
        this.resumed = true;
        this.loader.resume();
    }

    public void stop() {
        this.resumed = false;
        this.loader.stop();
        if (this.taskInfo != null) {
            this.taskInfo.setCanceled();
        }
    }

    /**
     * Returns null when no bitmap can be read from the path or when anything throws. The original
     * bitmap is recycled once it has been compressed at quality 80, so the caller only ever gets
     * the re-decoded copy.
     */
    Bitmap loadBitmapFromSd(String path) {
        Bitmap bitmap = null;
        try {
            Bitmap sourceBitmap = BitmapUtils.getBitmapFromSD(path, -1);
            if (sourceBitmap != null) {
                // Re-encode as JPEG and decode as purgeable RGB_565 to save memory.
                ByteArrayOutputStream output = new ByteArrayOutputStream();
                sourceBitmap.compress(Bitmap.CompressFormat.JPEG, 80, output);
                // Safe to recycle here because the JPEG bytes are already in the stream; this
                // frees the full-size original before the second decode.
                sourceBitmap.recycle();
                byte[] data = output.toByteArray();
                output.close();
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPurgeable = true;
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
            }
        } catch (Exception e) {
        } catch (Throwable th) {
        }
        return bitmap;
    }

    /**
     * The url passed here is the loader's second argument, which is the unhashed name key given to
     * loadImage. The listener therefore receives the same string the caller used to request the
     * image.
     */
    void notifyLoaded(String url, Object result) {
        if (this.resumed && this.listener != null) {
            this.listener.onImageLoaded(url, result);
        }
    }

    /**
     * The name key is hashed only to name the cache file, and url travels on as the url list. If
     * the loader is not resumed, the request is dropped without any callback. If hashing yields
     * null, the listener is told at once that the result is null.
     */
    public void loadImage(String nameKey, String url) {
        if (this.resumed) {
            String imageKey = DigestUtils.md5Hex(nameKey);
            if (imageKey == null) {
                this.listener.onImageLoaded(nameKey, null);
            } else {
                // The argument order is cache key, name key, url list, and no progress hint; it
                // matches the order of the doInBackground parameters.
                this.loader.loadData(imageKey, nameKey, url, null);
            }
        }
    }

    /**
     * Receives the hashed key, the unhashed name key as url, and the url list. The external path
     * is used when that file exists, and the internal path is the fallback. Returns null when
     * neither a cached file nor a download gives a file, or when anything throws.
     */
    Object fetchImage(String imageKey, String url, String urlList) {
        try {
            String imagePath = this.imageStore.getImagePath(imageKey);
            String imageInternalPath = this.imageStore.getInternalImagePath(imageKey);
            boolean cacheExists = new File(imagePath).isFile() || new File(imagePath).isFile();
            if (!cacheExists) {
                // The publisher receives download progress and the task info allows cancellation;
                // the call's result becomes the new answer to whether a file exists.
                cacheExists = ImageDownloader.downloadImage(this.appContext, -1, url, urlList, this.imageStore.getImageDir(imageKey), this.imageStore.getInternalImageDir(imageKey), this.imageStore.getImageName(imageKey), this.publisher, this.taskInfo);
            }
            if (cacheExists) {
                // After a download the file may exist only in the internal directory, so the path
                // switches to the internal one.
                if (!new File(imagePath).isFile()) {
                    imagePath = imageInternalPath;
                }
                return loadBitmapFromSd(imagePath);
            }
        } catch (Throwable e) {
        }
        return null;
    }

    public ImageLoader2(Context appContext, TaskInfo taskInfo, ImageLoaderCallback imageStore, IDownloadPublisher<String> publisher, ImageLoadListener listener) {
        this(appContext, taskInfo, imageStore, publisher, listener, 16, 2);
    }

    public ImageLoader2(Context appContext, TaskInfo taskInfo, ImageLoaderCallback imageStore, IDownloadPublisher<String> publisher, ImageLoadListener listener, int maxTasks, int maxLoaders) {
        // The application context is stored so this object does not keep a shorter-lived caller
        // context alive.
        this.appContext = appContext.getApplicationContext();
        this.taskInfo = taskInfo;
        this.imageStore = imageStore;
        this.listener = listener;
        this.publisher = publisher;
        this.loaderCallback = new AsyncLoader.Callback<String, String, String, Void, Object>() {
            @Override
            public Object doInBackground(String imageKey, String url, String urlList) {
                return ImageLoader2.this.fetchImage(imageKey, url, urlList);
            }

            @Override
            public void onLoaded(String imageKey, String url, String urlList, Void progressHint, Object result) {
                ImageLoader2.this.notifyLoaded(url, result);
            }
        };
        this.loader = new AsyncLoader<>(maxTasks, maxLoaders, this.loaderCallback);
        // Starting as resumed lets loadImage accept requests straight after construction, without
        // a call to resume.
        this.resumed = true;
    }
}
