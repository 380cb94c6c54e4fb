/*
 * Binds remote images to ImageViews through a two-level bitmap cache, a placeholder and a
 * background AsyncLoader. bindImage first tries memoryCache and the optional extraCache; on a miss
 * it shows a pooled LevelDrawable placeholder, records the view in pendingViews and asks the
 * loader for the key. On a worker, decodeImage finds the local file or downloads it according to
 * network type and policy, then scales and re-encodes it. applyLoadResult then gives the result to
 * every view whose tag still equals the key and caches it. Download progress travels from the
 * downloader through progressPublisher and main-thread messages to the placeholder's level.
 */
package com.ss.android.ugc.core.image;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.Message;
import android.widget.ImageView;

import com.bytedance.common.utility.BitmapUtils;
import com.bytedance.common.utility.DigestUtils;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.collection.WeakHandler;
import com.ss.android.common.util.IDownloadPublisher;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.common.util.TaskInfo;
import com.ss.android.ugc.core.util.AsyncLoader;
import com.ss.android.ugc.core.util.KeyValueCache;
import com.ss.android.ugc.core.util.MemoryCache;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.URI;
import java.util.Collection;
import java.util.LinkedList;
import java.util.WeakHashMap;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.ProtocolException;
import org.apache.http.client.RedirectHandler;
import org.apache.http.protocol.HttpContext;

public class ImageLoader2 implements WeakHandler.IHandler {

    /**
     * Worker result: either a file path for the GIF and video cases (isBm false) or a decoded
     * bitmap (isBm true).
     */
    private static class ImageResult {
        public String path;
        public Bitmap bitmap;
        public boolean isBm;
        ImageResult(String path) {
            this.path = path;
        }
        ImageResult(Bitmap bitmap){
            isBm = true;
            this.bitmap = bitmap; 
        }
    }
    
    /**
     * Wraps the placeholder so it draws nothing until its level is positive; handleMsg raises the
     * level as download progress arrives, and bindImage sets it back to 0.
     */
    private static class LevelDrawable extends Drawable {
        final Drawable drawable;
        LevelDrawable(Drawable drawable) {
            this.drawable = drawable;
        }

        @Override
        protected boolean onLevelChange(int level) {
            if (drawable == null) {
                return false;
            }
            drawable.setLevel(level);
            invalidateSelf();
            return true;
        }
        
        @Override
        public void draw(Canvas canvas) {
            if (drawable != null && drawable.getLevel() > 0) {
                drawable.draw(canvas);
            }
        }
        
        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
        
        @Override
        public void setAlpha(int alpha) {
        }
        
        @Override
        public void setColorFilter(ColorFilter cf) {
        }
        
        // Centers the wrapped drawable at its intrinsic size inside the bounds.
        @Override
        protected void onBoundsChange(Rect rect) {
            if (drawable == null) {
                return;
            }
            int drawableWidth = drawable.getIntrinsicWidth();
            int drawableHeight = drawable.getIntrinsicHeight();
            int w = rect.width();
            int h = rect.height();
            if (w <= 0 || h <= 0 || drawableWidth <= 0 || drawableHeight <= 0) {
                return;
            }
            // Example: bounds (0,0,200,100) and a 40x20 drawable give left 80 and top 40, so the
            // drawable is placed at (80,40,120,60).
            int left = (w - drawableWidth) / 2 + rect.left;
            int top = (h - drawableHeight) / 2 + rect.top;
            drawable.setBounds(left, top, left + drawableWidth, top + drawableHeight);
        }

        @Override
        public int getIntrinsicWidth() {
            return drawable != null ? drawable.getIntrinsicWidth() : 0;
        }

        @Override
        public int getIntrinsicHeight() {
            return drawable != null ? drawable.getIntrinsicHeight() : 0;
        }
        
    }
    static final Bitmap PLACEHOLDER_BITMAP = Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565);
    final Object placeholderTag = new Object();
    /**
     * Placeholder wrappers taken back from views by recycleDrawable and reused last-in first-out
     * by bindImage, so a bind does not always inflate a new placeholder.
     */
    final LinkedList<LevelDrawable> recycledDrawables = new LinkedList<LevelDrawable>();
    /**
     * Views waiting for a load result; WeakHashMap keys are weak, so a discarded view drops out by
     * itself, and the shared placeholderTag is the only value stored.
     */
    final WeakHashMap<ImageView, Object> pendingViews = new WeakHashMap<ImageView, Object>();
    /**
     * Optional second cache, read after memoryCache misses and written together with it.
     */
    KeyValueCache<String, Bitmap> extraCache = null;

    final Context context;
    final Resources resources;
    final WeakHandler handler = new WeakHandler(Looper.getMainLooper(), this);
    final IDownloadPublisher<String> progressPublisher;
    protected final int maxWidth;
    final int maxHeight;
    final TaskInfo taskInfo;
    final ImageLoaderCallback imagePathProvider;
    final int placeholderResId;
    final boolean fitWidth;

    MemoryCache<String, Bitmap> memoryCache;
    AsyncLoader.LoaderCallback<String, ImageInfo, Boolean, ImageView, ImageResult> loadCallback;
    AsyncLoader<String, ImageInfo, Boolean, ImageView, ImageResult> loader;
    /**
     * active is cleared only by stop and turns binds, progress messages and results into no-ops;
     * running follows pause and resume.
     */
    boolean active;
    boolean running;
    LoadImagePolicy loadPolicy;
    private boolean downloadProgressEnabled;
    
    protected boolean canHandleVideo() {
        return false;
    }

    protected boolean canHandleGif() {
        return false;
    }
    
    public void setDownloadProgressEnabled(boolean downloadProgressEnabled) {
        this.downloadProgressEnabled = downloadProgressEnabled;
    }
    
    public void setExtraCache(KeyValueCache<String, Bitmap> extraCache) {
        this.extraCache = extraCache;
    }
    
    public void setPolicy(LoadImagePolicy policy) {
        // A null policy falls back to ALWAYS, which lets decodeImage download on any connected
        // network.
        loadPolicy = policy == null ? LoadImagePolicy.ALWAYS : policy;
    }
    
    /**
     * Looks up both caches under the MD5 hex of the URI string and returns null when the digest is
     * null or neither cache has it.
     */
    public Bitmap getCachedBitmap(String uriString) {
        final String key = DigestUtils.md5Hex(uriString);
        Bitmap bm = null;
        if (key != null) {
            bm = this.memoryCache.get(key);
            if (bm == null && this.extraCache != null) {
                bm = this.extraCache.get(key);
            }
        }
        return bm;
    }
    
    /**
     * After stop, active stays false until resume, so later binds and late results are dropped;
     * pending views are forgotten and the task info is marked cancelled.
     */
    public void stop() {
        active = false;
        pendingViews.clear();
        loader.stop();
        memoryCache.clear();
        if (taskInfo != null) {
            taskInfo.setCanceled();
        }
    }
    
    public void resume() {
        active = true;
        running = true;
        loader.resume();
    }
    
    /**
     * Pauses the loader and shrinks the memory cache but keeps active set, so results that still
     * arrive are applied.
     */
    public void pause() {
        running = false;
        loader.pause();
        memoryCache.shrink(8);
    }
    
    public void invalidate() {
        if (loader != null)  {
            loader.invalidate();
        }
    }
    
    public ImageLoader2(Context context, TaskInfo taskInfo, int cacheLimit,
            int workerThreads, int workerQueueLimit,
            ImageLoaderCallback imagePathProvider, int maxWidth, int maxHeight) {
        this(context, taskInfo, cacheLimit, workerThreads, workerQueueLimit, 
                imagePathProvider, maxWidth, maxHeight, 0, true);
    }

    public ImageLoader2(Context context, TaskInfo taskInfo, int cacheLimit,
            int workerThreads, int workerQueueLimit,
            ImageLoaderCallback imagePathProvider, int maxWidth, int maxHeight,
            int placeholderResId) {
        this(context, taskInfo, cacheLimit, workerThreads, workerQueueLimit, 
                imagePathProvider, maxWidth, maxHeight, placeholderResId, true);
    }

    /**
     * Keeps the application context, not the one passed in. fitWidth scales to maxWidth and needs
     * it positive; otherwise scaling follows maxHeight, which must then be positive, or the
     * constructor throws IllegalArgumentException.
     */
    public ImageLoader2(Context context, TaskInfo taskInfo, int cacheLimit,
            int workerThreads, int workerQueueLimit,
            ImageLoaderCallback imagePathProvider, int maxWidth, int maxHeight,
            final int placeholderResId, final boolean fitWidth) {
        this.context = context.getApplicationContext();
        this.resources = this.context.getResources();
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.taskInfo = taskInfo;
        this.imagePathProvider = imagePathProvider;
        this.loadPolicy = LoadImagePolicy.ALWAYS;
        this.placeholderResId = placeholderResId;
        this.fitWidth = fitWidth;
        if (fitWidth && this.maxWidth <= 0) {
            throw new IllegalArgumentException("fitWidth but maxWidth is not positive");
        } else if (!fitWidth && this.maxHeight <= 0) {
            throw new IllegalArgumentException("fitHeight but maxHeight is not positive");
        }
        // Called from download code off the main thread; it forwards progress as message 100, with
        // the progress in arg1 and the id in obj, to the main-looper handler, where handleMsg
        // updates the views.
        this.progressPublisher = new IDownloadPublisher<String>() {
            public void publishProgress(final int progress, final String id) {
                if (id != null) {
                    Message msg = ImageLoader2.this.handler.obtainMessage(100);
                    msg.arg1 = progress;
                    msg.obj = id;
                    ImageLoader2.this.handler.sendMessage(msg);
                }
            }
        };
        
        this.memoryCache = new MemoryCache<String, Bitmap>(cacheLimit);
        // doInBackground runs decodeImage on a loader worker; onLoaded hands the result and the
        // views collected for the key to applyLoadResult.
        this.loadCallback = new AsyncLoader.LoaderCallback<String, ImageInfo, Boolean, ImageView, ImageResult>() {
            public ImageResult doInBackground(String key, ImageInfo data, Boolean downloadOnly) {
                return ImageLoader2.this.decodeImage(key, data, downloadOnly);
            }
            public void onLoaded(String key, ImageInfo data, Boolean downloadOnly,
                    Collection<ImageView> targets, ImageResult result) {
                ImageLoader2.this.applyLoadResult(key, data, targets, result);
            }
        };
        this.loader = new AsyncLoader<String, ImageInfo, Boolean, ImageView, ImageResult>(
                workerThreads, workerQueueLimit, this.loadCallback);
        this.active = true;
        this.running = true;
    }
    
    /**
     * Removes the view from pendingViews and, when a placeholder resource is configured, returns
     * its LevelDrawable to the pool and clears the image, so one wrapper is never shown by two
     * views.
     */
    public void recycleDrawable(ImageView view) {
        if (view != null) {
            pendingViews.remove(view);
            if (placeholderResId > 0) {
                Drawable drawable = view.getDrawable();
                if (drawable instanceof LevelDrawable) {
                    LevelDrawable phd = (LevelDrawable)drawable;
                    recycledDrawables.add(phd);
                    view.setImageDrawable(null);
                }
            }
        }
    }
    
    /**
     * The view's tag serves as the loader key, so only views bound through the bind methods, which
     * set a String tag, can be cancelled.
     */
    public void tryCancelLoad(ImageView view) {
        if (view != null) {
            Object tagObj = view.getTag();
            String key = null;
            if (tagObj instanceof String) {
                key = (String)tagObj;
            }
            if (key != null) {
                loader.cancelTask(key, view);
            }
        }
    }
    // Handles download progress messages posted by the progress publisher.
    public void handleMsg(Message message) {
        if (!this.active) { // Stopped
            return;
        }
        if (message.what == 100) {
            String id = null;
            if (message.obj instanceof String) {
                id = (String)message.obj;
            }
            if (StringUtils.isEmpty(id)) {
                return;
            }
            // Progress is clamped to 0..99 and scaled to a level. Example: arg1 150 becomes 99 and
            // level 9900; arg1 -5 becomes 0 and level 0, which leaves the placeholder undrawn.
            int progress = message.arg1 < 0 ? 0 : message.arg1;
            progress = progress > 99 ? 99 : progress;
            int level = progress * 100;
            // Every pending view gets onDownloadProgress; only views whose tag equals the id,
            // meaning still bound to that download, have their placeholder level changed.
            for (ImageView key : pendingViews.keySet()) {
                if (key != null) {
                    onDownloadProgress(key, id, progress);
                    Object tag = key.getTag();
                    if (id.equals(tag)) {
                        Drawable drawable = key.getDrawable();
                        if (drawable instanceof LevelDrawable) {
                            drawable.setLevel(level);
                        }
                    }
                }
            }
        }
    }
    protected void onDownloadProgress(ImageView target, String uri, int progress) {
        
    }
    
    protected void onVideoLoaded(String uri, ImageView view, final String path) {
    }

    protected void onGifLoaded(String uri, ImageView view, final String path) {
    }
    
    protected void onImageLoaded(String uri, ImageView view, final boolean succeed) {
    }
    
    /**
     * Cache-only bind: it shows a cached bitmap and returns true, or returns false without
     * starting a load. The tag is still set, so a result still on its way for an earlier URI is
     * ignored for this view.
     */
    public boolean tryBindImage(final ImageView target, final String uriString) {
        recycleDrawable(target);
        target.setTag(uriString);
        Drawable drawable = target.getBackground();
        if (uriString == null) {
            if (drawable != null) {
                drawable.setLevel(1);
            }
            return false;
        }
        Bitmap bm = this.memoryCache.get(uriString);
        if (bm == null && this.extraCache != null) {
            bm = this.extraCache.get(uriString);
        }
        if (bm != null) {
            target.setImageBitmap(bm);
            if (drawable != null) {
                drawable.setLevel(2);
            }
            return true;
        }
        return false;
    }
    
    public void bindImage(final ImageView target, final String uriString, final String extraId) {
        bindImage(target, new ImageInfo(uriString, extraId), false);
    }
    
    /**
     * The order matters: the old placeholder is released first, then the tag is set so stale
     * results and progress are ignored, then the caches are tried, and only on a miss is a
     * placeholder shown and a load queued. The background drawable's level ends as 1 for no URI, 2
     * for a cache hit and 0 while loading.
     */
    public void bindImage(final ImageView target, final ImageInfo data, boolean downloadOnly) {
        if (!this.active || target == null) {
            return;
        }
        recycleDrawable(target);
        String uriString = null;
        if (data != null) {
            uriString = data.mKey;
        }
        target.setTag(uriString);
        Drawable drawable = target.getBackground();
        if (uriString == null) {
            if (drawable != null) {
                drawable.setLevel(1);
            }
            onImageLoaded(null, target, false);
            return;
        }
        Bitmap bm = this.memoryCache.get(uriString);
        if (bm == null && this.extraCache != null) {
            bm = this.extraCache.get(uriString);
        }
        if (bm != null) {
            target.setImageBitmap(bm);
            if (drawable != null) {
                drawable.setLevel(2);
            }
            onImageLoaded(uriString, target, true);
            return;
        }
        if (drawable != null) {
            drawable.setLevel(0);
        }
        // A placeholder resource of 0 or less means no placeholder: the view keeps its current
        // image while loading.
        if (this.placeholderResId > 0) {
            LevelDrawable ld = null;
            if (!recycledDrawables.isEmpty()) {
                ld = recycledDrawables.removeLast();
            }
            if (ld == null) {
                Drawable d = resources.getDrawable(placeholderResId);
                ld = new LevelDrawable(d);
            }
            target.setImageDrawable(ld);
            ld.setLevel(0);
        }
        // The view is registered before loadData so progress messages can reach its placeholder
        // from the start of the download.
        this.pendingViews.put(target, placeholderTag);
        this.loader.loadData(uriString, data, downloadOnly, target);
    }

    /**
     * The loader is always called with true as its third argument; the tag is set only when
     * downloadOnly is passed, and applyLoadResult reports to onGifLoaded only for views whose tag
     * matches the key.
     */
    public void bindGif(final ImageView target, final ImageInfo data, boolean downloadOnly) {
        if (!this.active || target == null) {
            return;
        }
        recycleDrawable(target);
        String uriString = null;
        if (data != null) {
            uriString = data.mKey;
        }
        if (uriString == null) {
            onGifLoaded(uriString, target, null);
            return;
        }
        if (downloadOnly) {
            target.setTag(uriString);
        }
        this.pendingViews.put(target, placeholderTag);
        this.loader.loadData(uriString, data, true, target);
    }
    
    /**
     * Same flow as bindGif, with onVideoLoaded called when there is no key.
     */
    public void bindVideo(final ImageView target, final ImageInfo data, boolean downloadOnly) {
        if (!this.active || target == null) {
            return;
        }
        recycleDrawable(target);
        String uriString = null;
        if (data != null) {
            uriString = data.mKey;
        }
        if (uriString == null) {
            onVideoLoaded(uriString, target, null);
            return;
        }
        if (downloadOnly) {
            target.setTag(uriString);
        }
        this.pendingViews.put(target, placeholderTag);
        this.loader.loadData(uriString, data, true, target);
    }
    
    /**
     * Runs on a loader worker. It returns a path result for GIF or video files when the subclass
     * handles them, a bitmap result for other images, and null when no file is found or can be
     * fetched.
     */
    ImageResult decodeImage(String uriString, ImageInfo data, boolean downloadOnly) {
        ImageResult result = null;
        try {
            final String path0 = this.imagePathProvider.getImagePath(uriString);
            final String externalPath0 = this.imagePathProvider.getInternalImagePath(uriString);
            // StringBuffers rather than Strings so the redirect handler below can switch the
            // target paths while the download is running.
            final StringBuffer path = new StringBuffer(path0);
            final StringBuffer externalPath = new StringBuffer(externalPath0);
            final File file0 = new File(path0);
            final File sdcardFile0 = new File(externalPath0);
            // The file counts as present when it exists at either provider path; only then is no
            // download attempted.
            boolean bExists = file0.isFile() || sdcardFile0.isFile();
            boolean bLoadImage = false;
            NetworkUtils.NetworkType type = NetworkUtils.getNetworkType(context);
            // A missing file is fetched for download-only requests, on Wi-Fi, or under the ALWAYS
            // policy, and in each case only when some network is available. Example: on mobile
            // data with another policy and downloadOnly false, nothing is fetched and null is
            // returned.
            if (!bExists && (downloadOnly || type == NetworkUtils.NetworkType.WIFI || this.loadPolicy == LoadImagePolicy.ALWAYS)) {
                bLoadImage = type != NetworkUtils.NetworkType.NONE;
            }
            if (!bExists && bLoadImage) {
                String dir = this.imagePathProvider.getImageDir(uriString);
                String sdcardDir = this.imagePathProvider.getInternalImageDir(uriString);
                String name = this.imagePathProvider.getImageName(uriString);
                final StringBuffer sbDir = new StringBuffer(dir);
                final StringBuffer sbSdcardDir = new StringBuffer(sdcardDir);
                final StringBuffer sbName = new StringBuffer(name);
                final String extraId = data.getExtraKey();
                final String extraPath = this.imagePathProvider.getImagePath(extraId);
                final String extraExternalPath = this.imagePathProvider.getInternalImagePath(extraId);
                final String extraDir = this.imagePathProvider.getImageDir(extraId);
                final String extraSdcardDir = this.imagePathProvider.getInternalImageDir(extraId);
                final String extraName = this.imagePathProvider.getImageName(extraId);
                // Progress is published only when enabled, so handleMsg gets no messages
                // otherwise.
                IDownloadPublisher<String> p = downloadProgressEnabled ? progressPublisher : null;
                if (data.mIsVideo) {
                    bExists = ImageDownloader.downloadVideo(context, -1, data.mUri, data.mUrlList, sbDir,
                                sbSdcardDir, sbName, p, uriString, taskInfo, new RedirectHandler() {

                                    public URI getLocationURI(HttpResponse response,
                                                              HttpContext context) throws ProtocolException {
                                        int code = response.getStatusLine().getStatusCode();
                                        // On a 307 redirect the file is stored under the extra key's paths.
                                        if (307 == code && !StringUtils.isEmpty(extraId)) {
                                            sbDir.setLength(0);
                                            sbDir.append(extraDir);
                                            sbSdcardDir.setLength(0);
                                            sbSdcardDir.append(extraSdcardDir);
                                            sbName.setLength(0);
                                            sbName.append(extraName);
                                            path.setLength(0);
                                            path.append(extraPath);
                                            externalPath.setLength(0);
                                            externalPath.append(extraExternalPath);
                                        }
                                        // Without a location header an empty URI is returned.
                                        Header locationHeader = response.getFirstHeader("location");
                                        URI uri = null;
                                        if (locationHeader == null) {
                                            uri = URI.create("");
                                        } else {
                                            uri = URI.create(locationHeader.getValue());
                                        }
                                        return uri;
                                    }

                                    // A redirect is followed only when the response has a
                                    // non-empty location header.
                                    public boolean isRedirectRequested(HttpResponse header,
                                                                       HttpContext context) {
                                        Header locationHeader = header.getFirstHeader("location");
                                        boolean bRedirect = false;
                                        if (locationHeader != null) {
                                            bRedirect = !StringUtils.isEmpty(locationHeader.getValue());
                                        } 
                                        return bRedirect;
                                    }
                                });
                } else {
                    // Image downloads get plain strings, so only the video path can be switched to
                    // the extra key's files.
                    bExists = ImageDownloader.downloadImage(context, -1, data.mUri, data.mUrlList,
                            dir, sdcardDir, name, p, uriString, taskInfo);
                }
            }
            final String pp = path.toString();
            final String sp = externalPath.toString();
            if (!bExists) {
                result = null;
            } else {
                // The first path is preferred; when it holds the file, externalPath is overwritten
                // with it so the code below can read externalPath as the chosen file.
                File file = new File(pp);
                if (!file.isFile()) {
                    file = new File(sp);
                } else {
                    externalPath.setLength(0);
                    externalPath.append(pp);
                }
                if (!file.isFile()) {
                    result = null;
                } else if (this.canHandleGif() && data.mIsGif) {
                    result = new ImageResult(externalPath.toString());
                } else if (this.canHandleVideo() && data.mIsVideo) {
                    result = new ImageResult(externalPath.toString());
                } else {
                    int maxWidth = this.maxWidth;
                    int maxHeight = this.maxHeight;
                    // A fixed display size from the ImageInfo replaces the loader-wide limits.
                    if (data != null && data.isFixedDisplaySize()) {
                        maxWidth = data.mWidth;
                        maxHeight = data.mHeight;
                    }
                    Bitmap bmp = loadBitmap(this.fitWidth, maxWidth, maxHeight, externalPath.toString(), data.mNeedAlpha);
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    // The scaled bitmap is re-encoded, PNG when alpha is needed and JPEG at
                    // quality 80 otherwise, then decoded back from the bytes with inPurgeable set
                    // and RGB_565 when alpha is not needed; the intermediate bitmap is recycled.
                    bmp.compress(data.mNeedAlpha ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 80, baos);
                    bmp.recycle();
                    final byte[] bytes = baos.toByteArray();
                    baos.close();
                    final BitmapFactory.Options sOpts = new BitmapFactory.Options();
                    sOpts.inPurgeable = true;
                    sOpts.inPreferredConfig = data.mNeedAlpha ? Bitmap.Config.ARGB_8888
                            : Bitmap.Config.RGB_565;
                    Bitmap bm = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, sOpts);
                    result = new ImageResult(bm);
                }
            }
        } catch (final Throwable t) {
        }
        return result;
    }
    
    public Bitmap loadBitmap(boolean fitWidth, final int maxWidth, final int maxHeight,
            final String path) {
        return loadBitmap(fitWidth, maxWidth, maxHeight, path, false);
    }

    /**
     * Scales to the width when fitWidth is set and to the height otherwise, cropping when the
     * image is longer than the limits allow; if cropping throws, the uncropped bitmap is kept, and
     * any other exception returns null.
     */
    public Bitmap loadBitmap(boolean fitWidth, final int maxWidth, final int maxHeight,
            final String path, boolean preferAlpha) {
        Bitmap bm = null;
        try {
            if (fitWidth) {
                if (maxHeight <= 0) {
                    bm = BitmapUtils.loadBitmap(maxWidth, path, preferAlpha);
                } else {
                    bm = BitmapUtils.getBitmapFromSD(path, maxWidth, preferAlpha);
                    if (bm != null) {
                        try {
                            int w = bm.getWidth();
                            int h = bm.getHeight();
                            // Example: maxWidth 400, maxHeight 300 and a returned 200x400 bitmap
                            // give bestHeight 800, over 300, so the top 200x150 is kept, the 4:3
                            // shape of the limits.
                            int bestHeight = (int) (h * (maxWidth * 1.0f) / w);
                            if (bestHeight > maxHeight) {
                                bm = Bitmap
                                        .createBitmap(bm, 0, 0, w, (int) (w * 1.0f * maxHeight / maxWidth));
                            }
                        } catch (final Exception e) {

                        }
                    }
                }
            } else {
                bm = BitmapUtils.getBitmapFromSD(path, 1000, maxHeight, preferAlpha ? Bitmap.Config.ARGB_8888 : null);
                if (maxWidth > 0 && bm != null) {
                    try {
                        int w = bm.getWidth();
                        int h = bm.getHeight();
                        // Example: maxHeight 300, maxWidth 200 and a returned 600x300 bitmap give
                        // bestWidth 600, over 200, so h2 is 200 and the centered slice from x 200
                        // to 400 is kept.
                        int bestWidth = (int) (maxHeight * 1.0f * w / h);
                        if (bestWidth > maxWidth) {
                            int h2 = (int) (h * 1.0f * maxWidth / maxHeight);
                            bm = Bitmap.createBitmap(bm, (w - h2) / 2, 0, h2, h);
                        }
                    } catch (final Exception e) {

                    }
                } else {
                    bm = null;
                }
            }
        } catch (final Exception e) {
            bm = null;
        }
        return bm;
    }

    /**
     * Runs with the results from the loader. Views whose tag has since changed are skipped, so a
     * recycled list row never shows another row's image.
     */
    void applyLoadResult(final String key, final ImageInfo data,
            final Collection<ImageView> targets, final ImageResult result) {
        if (!this.active || key == null || targets == null) {
            return;
        }
        boolean cacheable = false;
        Bitmap bm = null;
        String path = null;
        if (result != null) {
            bm = result.bitmap;
            path = result.path;
            
        }
        final boolean isGif = this.canHandleGif() && data.mIsGif; 
        final boolean isVideo = this.canHandleVideo() && data.mIsVideo; 
        for (final ImageView target : targets) {
            final Object tag = target.getTag();
            if (key.equals(tag)) {
                if (isGif) {
                    onGifLoaded(key, target, path);
                    continue;
                } else if (isVideo) {
                    onVideoLoaded(key, target, path);
                    continue;
                }
                // The background is read before recycleDrawable clears the image; a null bitmap
                // leaves the view empty with background level 1.
                Drawable drawable = target.getBackground();
                recycleDrawable(target);
                if (bm != null) {
                    target.setImageBitmap(bm);
                    if (drawable != null) {
                        drawable.setLevel(2);
                    }
                } else {
                    target.setImageDrawable(null);
                    if (drawable != null) {
                        drawable.setLevel(1);
                    }
                }
                if (bm != null) {
                    target.setImageBitmap(bm);
                }
                onImageLoaded(key, target, bm != null);
                pendingViews.remove(target);
                // Caching happens only when at least one view still wanted this key, and never for
                // a null bitmap or a GIF result.
                cacheable = true;
            }
        }
        if (isGif) {
            return;
        }
        if (cacheable && bm != null) {
            this.memoryCache.put(key, bm);
            if (extraCache != null) {
                this.extraCache.put(key, bm);
            }
        }
    }
}
