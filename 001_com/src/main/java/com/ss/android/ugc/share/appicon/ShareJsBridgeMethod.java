/*
 * Handles a share call from a web page's JS bridge. It reads title, desc, image, url, platform and
 * type from the message params into mShareInfo and hands them to the injected Share service. call
 * chooses dispatchShare when the VIGO_DOWNLOAD_IMAGE_METHOD_NEW setting is on in an international
 * build, and shareLegacy otherwise. For an http image URL, the legacy path starts a background
 * thumbnail download into an AppShareIconCache and shares at once. The dispatch path instead asks
 * for storage write permission, saves the image locally and shares from the download callback.
 * startShare writes the outcome code into the result JSON.
 */
package com.ss.android.ugc.share.appicon;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.common.utility.concurrent.ThreadPlus;
import com.bytedance.ies.web.jsbridge.IJavaMethod;
import com.bytedance.ies.web.jsbridge.JsMsg;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.image.PushRecheckDialogConfig;
import com.ss.android.permission.PermissionRequest;
import com.ss.android.permission.callback.PermissionCallback;
import com.ss.android.ugc.core.depend.share.Share;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.image.ImageInfo;
import com.ss.android.ugc.core.model.share.IShareItem;
import com.ss.android.ugc.core.model.share.ShareableLiveWeb;
import com.ss.android.ugc.core.share.LiveWebShareInfo;
import com.ss.android.ugc.core.utils.AppUtils;
import com.ss.android.ugc.core.utils.FrescoImages;
import com.ss.android.ugc.core.utils.ImageLoadUtils;
import com.ss.android.ugc.share.setting.ShareConfigKeys;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class ShareJsBridgeMethod implements IJavaMethod {
    /**
     * Held weakly and read again at each use; every path stops when it has been cleared. Where a
     * share starts, the context is cast to Activity.
     */
    private WeakReference<Context> contextRef;
    /**
     * Rebuilt from the params on every call, then read again later by download callbacks and by
     * startShare.
     */
    public LiveWebShareInfo mShareInfo;
    private Share shareService;

    public ShareJsBridgeMethod(WeakReference<Context> contextRef) {
        this.contextRef = contextRef;
        // Looked up once at construction, while the live_room branch of startShare fetches the
        // service from the graph again.
        this.shareService = GraphProvider.combinationGraph().provideShare();
    }

    /**
     * Keeps only keys whose values are boxed primitives or strings, turned into text with
     * String.valueOf. Nested objects, arrays and JSON null are dropped, and a null json gives an
     * empty map; for example {"a":1,"b":{}} yields {a=1}.
     */
    private Map<String, String> toStringMap(JSONObject json) throws Exception {
        Map<String, String> map = new HashMap<>();
        if (json != null) {
            Iterator keys = json.keys();
            while (keys.hasNext()) {
                String key = (String) keys.next();
                Object value = json.get(key);
                if ((value instanceof Boolean) || (value instanceof Byte) || (value instanceof Character) || (value instanceof Double) || (value instanceof Float) || (value instanceof Integer) || (value instanceof Long) || (value instanceof Short) || (value instanceof String)) {
                    map.put(key, String.valueOf(value));
                }
            }
        }
        return map;
    }

    @Override
    public void call(JsMsg jsMsg, JSONObject result) throws Exception {
        // Both conditions must hold for the permission and local-save flow; if either is false,
        // the legacy flow runs.
        if (ShareConfigKeys.VIGO_DOWNLOAD_IMAGE_METHOD_NEW.getValue().booleanValue() && AppConfig2.IS_I18N) {
            dispatchShare(jsMsg.params, result);
        } else {
            shareLegacy(jsMsg.params, result);
        }
    }

    private void shareLegacy(JSONObject params, JSONObject result) throws Exception {
        if (params != null) {
            // optString gives an empty string for absent keys, so mShareInfo is built even from
            // sparse params.
            String title = params.optString("title");
            String desc = params.optString("desc");
            String image = params.optString("image");
            String url = params.optString("url");
            this.mShareInfo = new LiveWebShareInfo(title, desc, image, url, "");
            String platform = params.optString("platform");
            String type = params.optString("type");
            WeakReference<Context> weakReference = this.contextRef;
            Context context = weakReference == null ? null : weakReference.get();
            // When the platform is unavailable or the context is gone, nothing is shared and
            // result gets no code.
            if (this.shareService.isShareAvailable(platform) && context != null) {
                LiveWebShareInfo liveWebShareInfo = this.mShareInfo;
                if (liveWebShareInfo != null) {
                    // The thumbnail download runs on its own thread and is not awaited, so
                    // startShare proceeds straight away.
                    if (AppUtils.isHttpUrl(liveWebShareInfo.getImage())) {
                        downloadThumbnailIfMissing();
                    }
                    // Exceptions from startShare are swallowed, including a failed Activity cast,
                    // and result is then left without a code.
                    try {
                        startShare(params, result, platform, type, (Activity) context);
                    } catch (Exception ignored) {
                    }
                }
            }
        }
    }

    private void dispatchShare(JSONObject params, JSONObject result) {
        if (params != null) {
            String title = params.optString("title");
            String desc = params.optString("desc");
            String image = params.optString("image");
            String url = params.optString("url");
            this.mShareInfo = new LiveWebShareInfo(title, desc, image, url, "");
            String platform = params.optString("platform");
            String type = params.optString("type");
            WeakReference<Context> weakReference = this.contextRef;
            Context context = weakReference == null ? null : weakReference.get();
            if (this.shareService.isShareAvailable(platform) && context != null) {
                if (this.mShareInfo == null) {
                    return;
                }
                // With an http image, the share moves into the callbacks of shareWithImage, and
                // this method returns before any code is written.
                if (AppUtils.isHttpUrl(this.mShareInfo.getImage())) {
                    shareWithImage(params, result, platform, type);
                    return;
                }
                try {
                    startShare(params, result, platform, type, (Activity) context);
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * Needs mShareInfo to be set. It skips the download when the image info is null, the context
     * is gone, or the cache file for imageInfo.mKey already exists.
     */
    private void downloadThumbnailIfMissing() {
        ImageInfo imageInfo = this.mShareInfo.getImageInfo();
        WeakReference<Context> weakReference = this.contextRef;
        Context context = weakReference == null ? null : weakReference.get();
        if (imageInfo != null && context != null) {
            AppShareIconCache appShareIconCache = new AppShareIconCache(context);
            if (!new File(appShareIconCache.getImagePath(imageInfo.mKey)).exists()) {
                // The lambda keeps a strong reference to the context taken above for as long as
                // the download thread runs.
                new ThreadPlus(() -> {
                    downloadImage(context, imageInfo, appShareIconCache, true, false);
                }, "download-thumb", true).start();
            }
        }
    }

    private void shareWithImage(JSONObject params, JSONObject result, String platform, String type) {
        WeakReference<Context> weakReference = this.contextRef;
        Context context = weakReference == null ? null : weakReference.get();
        // An empty image URL ends this flow with no share at all.
        if (context != null && !TextUtils.isEmpty(this.mShareInfo.getImage())) {
            requestPermissionAndSaveImage(context, this.mShareInfo.getImage(), params, result, platform, type);
        }
    }

    private void requestPermissionAndSaveImage(final Context context, final String imageUrl, final JSONObject params, final JSONObject result, final String platform, final String type) {
        // Asks for WRITE_EXTERNAL_STORAGE; on denial the empty callback shares nothing and leaves
        // result untouched.
        PermissionRequest.with((Activity) context).neverAskDialog(new PermissionRequest.NeverAskDialog()).request(new PermissionCallback() {
            @Override
            public void onPermissionsGrant(String... permissions) {
                FrescoImages.saveImageToLocal(context, imageUrl, new FrescoImages.DownloadCallback() {
                    @Override
                    public void onDownloadError() {
                        // A failed download still shares, only without a saved local image path.
                        try {
                            ShareJsBridgeMethod.this.startShare(params, result, platform, type, (Activity) context);
                        } catch (Exception ignored) {
                        }
                    }

                    @Override
                    public void onDownloadSuccess(String savedPath) {
                        // The saved path is stored on mShareInfo before sharing so that the
                        // ShareableLiveWeb built in startShare receives it.
                        ShareJsBridgeMethod.this.mShareInfo.setSaveImagePath(savedPath);
                        try {
                            ShareJsBridgeMethod.this.startShare(params, result, platform, type, (Activity) context);
                        } catch (Exception ignored) {
                        }
                    }
                });
            }

            @Override
            public void onPermissionDenied(String... permissions) {
            }
        }, "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    /**
     * Fills the cache for one image. A file at either the external or the internal cache path
     * counts as cached; otherwise, when the network is available, it downloads from mUri and
     * mUrlList into both cache directories. With saveToSdcard set, saveCacheToSdcard runs after
     * either case, and every Throwable is swallowed.
     */
    public static void downloadImage(Context context, ImageInfo imageInfo, PushRecheckDialogConfig imageCache, boolean saveToSdcard, boolean saveOption) {
        if (imageInfo != null && imageCache != null) {
            try {
                String key = imageInfo.mKey;
                String imagePath = imageCache.getImagePath(key);
                String internalImagePath = imageCache.getInternalImagePath(key);
                File file = new File(imagePath);
                File internalFile = new File(internalImagePath);
                boolean cached = false;
                // A copy present only in the internal directory is enough to skip the download.
                if (file.isFile() || internalFile.isFile()) {
                    cached = true;
                    if (saveToSdcard) {
                        imageCache.saveCacheToSdcard(context, key, imageInfo.mUri, saveOption);
                    }
                }
                boolean isNetworkAvailable = NetworkUtils.isNetworkAvailable(context);
                // With no cached copy and no network, the method ends without doing anything.
                if (!cached && isNetworkAvailable) {
                    String imageDir = imageCache.getImageDir(key);
                    String imageName = imageCache.getImageName(key);
                    String internalImageDir = imageCache.getInternalImageDir(key);
                    ImageLoadUtils.downloadImage(context, 20971520, imageInfo.mUri, imageInfo.mUrlList, imageDir, internalImageDir, imageName, null, null);
                    if (saveToSdcard) {
                        imageCache.saveCacheToSdcard(context, key, imageInfo.mUri, saveOption);
                    }
                }
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * Writes code 1 to result when the share service accepts the share and -1 when it refuses.
     * Exceptions from result.put reach the caller, and the live_room type returns before any code
     * is written.
     */
    public void startShare(JSONObject params, JSONObject result, String platform, String type, Activity activity) throws Exception {
        int i = 1;
        // The live_room type never reaches the share call below, so result gets no code.
        if ("live_room".equals(type)) {
            toStringMap(params.optJSONObject("url_extra"));
            // Walks the room share items up to the one matching the platform; nothing is shared here.
            for (IShareItem shareItem : GraphProvider.combinationGraph().provideShare().getShareList("room")) {
                if (shareItem.getKey().equals(platform)) {
                    return;
                }
            }
            return;
        }
        // The weixin_moment key sent by the page is renamed to weixin_timeline before sharing, and
        // setFrom receives the renamed value.
        if ("weixin_moment".equals(platform)) {
            platform = "weixin_timeline";
        }
        if (!this.shareService.share(activity, platform, new ShareableLiveWeb(this.mShareInfo.setFrom(platform)), "live", "live", null, null, true)) {
            i = -1;
        }
        result.put("code", i);
    }
}
