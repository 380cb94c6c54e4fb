/*
 * Connects app downloads requested by a web page to the TTDownloader library and reports their
 * progress back to JavaScript as "app_ad_event" messages. Each download URL keys three maps: the
 * model in mModelMap, the StatusListener in mListenerMap and, while a cancel is pending, the
 * page's extra JSON in mExtraMap. subscribe binds a StatusListener that turns download callbacks
 * into JS messages. download binds a URL the first time it is seen and then runs the download
 * action. cancel stores the extra so that onCanceled can send it back. onPause unbinds every
 * stored URL, onResume binds them again, and onDestroy also removes the completion listener added
 * in the constructor and clears all maps.
 */
package com.ss.android.ugc.browser.live.jsbridge.download;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.ss.android.download.api.download.DownloadController;
import com.ss.android.download.api.download.DownloadEventConfig;
import com.ss.android.download.api.download.DownloadModel;
import com.ss.android.download.api.download.DownloadStatusChangeListener;
import com.ss.android.download.api.model.DownloadShortInfo;
import com.ss.android.downloadad.api.download.AdDownloadEventConfig;
import com.ss.android.downloadad.api.download.AdDownloadModel;
import com.ss.android.downloadad.api.download.a_2;
import com.ss.android.downloadlib.TTDownloader;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.download.CommerceDownloadManager;
import com.ss.android.ugc.core.download.model.DownloadAdItem;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AppAdDownloadHandler implements com.ss.android.download.api.download.a.a_2, AdDownloadLifecycle {

    /**
     * Each subscription gets its own listener holding its model and the page's extra JSON, so
     * every event it sends carries that extra under "appad".
     */
    private class StatusListener implements DownloadStatusChangeListener {

        /**
         * Set once, when the listener is built; onIdle reports "update" instead of "idle" while it
         * is true.
         */
        private boolean mNeedUpdate;
        private DownloadModel mModel;
        private JSONObject mExtra;

        StatusListener(DownloadModel model, JSONObject extra) {
            mModel = model;
            mExtra = extra;
            // The version check runs only here, so the installed version is read once per
            // subscribe; installing or upgrading later does not change the flag until a new
            // listener is made.
            checkVersion();
        }

        // Marks the app as needing an update when the model's version is newer than the installed one
        private void checkVersion() {
            String url = mModel.getDownloadUrl();
            String versionName = mModel.getVersionName();
            // With no URL or no version name the flag keeps its default of false, so such models
            // always report "idle".
            if (TextUtils.isEmpty(url) || TextUtils.isEmpty(versionName)) {
                return;
            }
            PackageInfo info = null;
            try {
                PackageManager pm = com.ss.android.downloadlib.addownload.i.getContext().getPackageManager();
                info = PackageInfoHelper.getPackageInfo(pm, mModel.getPackageName(), 0);
            } catch (Exception e) {
            }
            String curVersionName = null;
            if (info != null) {
                curVersionName = info.versionName;
            }
            // A positive result sets the flag, and zero or a negative result clears it.
            if (com.ss.android.downloadlib.c.h.compareVersion(versionName, curVersionName) > 0) {
                mNeedUpdate = true;
            } else {
                mNeedUpdate = false;
            }
        }

        @Override
        public void onIdle() {
            if (mNeedUpdate) {
                sendEvent("status", "update");
            } else {
                sendEvent("status", "idle");
            }
        }

        @Override
        public void onInstalled(DownloadShortInfo info) {
            sendEvent("status", "installed");
        }

        @Override
        public void onDownloadFailed(DownloadShortInfo info) {
            // Byte counts are sent as strings, not as JSON numbers.
            sendEvent("status", "download_failed", "total_bytes",
                    String.valueOf(info.totalBytes), "current_bytes",
                    String.valueOf(info.currentBytes));
        }

        @Override
        public void onDownloadFinished(DownloadShortInfo info) {
            sendEvent("status", "download_finished",
                    "total_bytes", String.valueOf(info.totalBytes),
                    "current_bytes", String.valueOf(info.currentBytes));
        }

        // Values are key/value pairs added to the "app_ad_event" message
        private void sendEvent(String... values) {
            if (values == null) {
                return;
            }
            // An odd number of values sends nothing at all. For example, ("status", "idle") yields
            // {"message":"success","appad":extra,"status":"idle"}, but ("status") is dropped.
            if (mJsDownloadListener != null && values.length % 2 == 0) {
                try {
                    JSONObject object = new JSONObject();
                    object.put("message", "success");
                    object.put("appad", mExtra);
                    for (int i = 0; i < values.length; i += 2) {
                        // Pairs are written after "message" and "appad", so a pair whose key is
                        // one of those names replaces it.
                        object.put(values[i], values[i + 1]);
                    }
                    mJsDownloadListener.sendJsMsg("app_ad_event", object);
                } catch (JSONException e) {
                }
            }
        }

        /**
         * Sends no JS message. It only registers the started download with the commerce download
         * service.
         */
        @Override
        public void onDownloadStart(DownloadModel model, DownloadController controller) {
            if (commerceDownloadService != null) {
                DownloadAdItem downloadAdItem = DownloadAdItem.createFromDownloadData(model,
                        controller, 1);
                // mClickTag belongs to the whole handler and is set by the latest download call,
                // so every download started afterwards gets that same tag.
                downloadAdItem.setClickTag(mClickTag);
                commerceDownloadService.addCommerceDownloadItem(downloadAdItem);
            }
        }

        @Override
        public void onDownloadActive(DownloadShortInfo info, int percent) {
            sendEvent("status", "download_active", "total_bytes",
                    String.valueOf(info.totalBytes), "current_bytes",
                    String.valueOf(info.currentBytes));

        }

        @Override
        public void onDownloadPaused(DownloadShortInfo info, int percent) {
            sendEvent("status", "download_paused", "total_bytes",
                    String.valueOf(info.totalBytes), "current_bytes",
                    String.valueOf(info.currentBytes));
        }
    }

    public JsMessageSender mJsDownloadListener;
    /**
     * Keyed by download URL. Entries are added by both subscribe and download and removed by
     * unSubscribe and onDestroy.
     */
    private Map<String, AdDownloadModel> mModelMap;
    private Map<String, DownloadStatusChangeListener> mListenerMap;
    /**
     * Holds an extra only from cancel until the matching onCanceled removes it.
     */
    private Map<String, JSONObject> mExtraMap;
    private int mBindKey;
    /**
     * A weak reference lets the page's context be collected; once it is gone, getAppContext
     * returns null and onPause, onDestroy and cancel skip their library calls.
     */
    private WeakReference<Context> mContextRef;
    public CommerceDownloadManager commerceDownloadService;
    public String mClickTag;

    public AppAdDownloadHandler(WeakReference<Context> contextReference, JsMessageSender sender) {
        mContextRef = contextReference;
        mJsDownloadListener = sender;
        mModelMap = new HashMap<>();
        mListenerMap = new HashMap<>();
        mExtraMap = new HashMap<>();
        // The instance's hash code is the single bind key for every binding this handler makes, so
        // onPause can unbind each URL using that same key.
        mBindKey = hashCode();
        if (contextReference != null && contextReference.get() != null) {
            // Registers for the library-wide callbacks (failed, canceled, finished, installed),
            // which report downloads by URL. If the context is already gone here, the handler is
            // never registered.
            TTDownloader.inst(contextReference.get().getApplicationContext())
                    .addDownloadCompletedListener(this);
        }
        this.commerceDownloadService = GraphProvider.combinationGraph()
                .provideICommerceDownloadService();
    }

    private Context getAppContext() {
        return mContextRef != null && mContextRef.get() != null
                ? mContextRef.get().getApplicationContext() : null;
    }

    @Override
    public void onDestroy() {
        // onPause runs first because it walks mModelMap to unbind, and that map is cleared just
        // below.
        onPause();
        Context context = getAppContext();
        if (context != null) {
            TTDownloader.inst(context).removeDownloadCompletedListener(this);
        }
        mModelMap.clear();
        mListenerMap.clear();
        mExtraMap.clear();
    }

    @Override
    public void onPause() {
        Context context = getAppContext();
        if (context != null) {
            for (AdDownloadModel downloadModel : mModelMap.values()) {
                if (null != downloadModel) {
                    // Only unbinds. The maps are kept so that onResume can bind the same URLs
                    // again.
                    TTDownloader.inst(context).unbind(downloadModel.getDownloadUrl(), mBindKey);
                }
            }
        }
    }

    @Override
    public void onDownloadStart(DownloadModel model, DownloadController controller,
            DownloadEventConfig config) {
    }

    @Override
    public void onDownloadFailed(DownloadInfo info, BaseException e, String baseName) {
        if (commerceDownloadService != null && info != null) {
            // A failed or installed download is dropped from the commerce service by URL. A
            // finished download is not dropped.
            commerceDownloadService.removeCommerceDownloadItem(info.getUrl());
        }
    }

    @Override
    public void onCanceled(DownloadInfo info) {
        if (commerceDownloadService != null) {
            commerceDownloadService.removeCommerceDownloadItem(info.getUrl());
        }
        // Only URLs this handler knows produce a JS message. The extra is removed here, so it is
        // sent once. If cancel was not called first, the value is null and org.json leaves "appad"
        // out.
        if (mModelMap.containsKey(info.getUrl())) {
            try {
                JSONObject object = new JSONObject();
                object.put("message", "success");
                object.put("appad", mExtraMap.remove(info.getUrl()));
                object.put("status", "cancel_download");
                mJsDownloadListener.sendJsMsg("app_ad_event", object);
            } catch (JSONException e) {
            }
        }
    }

    @Override
    public void onDownloadFinished(DownloadInfo info, String base) {

    }

    @Override
    public void onInstalled(DownloadInfo info, String base) {
        if (commerceDownloadService != null && info != null) {
            commerceDownloadService.removeCommerceDownloadItem(info.getUrl());
        }
    }

    @Override
    public void onResume(Context context) {
        if (context != null) {
            for (Map.Entry entry : mModelMap.entrySet()) {
                if (null != entry && !TextUtils.isEmpty(((String) entry.getKey()))
                        && null != entry.getValue()) {
                    // Binds again under the same key with the listener stored for that URL. For a
                    // URL added only through download, that listener is null.
                    TTDownloader.inst(context.getApplicationContext())
                            .bind(context, mBindKey, mListenerMap.get(entry.getKey()),
                                    (DownloadModel) entry.getValue());
                }
            }
        }
    }


    @Override
    public void download(Context context, AdDownloadModel model, AdDownloadEventConfig config,
            a_2 controller,
            JSONObject extra) {
        if (context != null && model != null) {
            if (config != null) {
                // Prefers the click tag and falls back to the click item tag when the click tag is
                // empty.
                mClickTag =
                        TextUtils.isEmpty(config.getClickTag()) ? config.getClickItemTag()
                                : config.getClickTag();
            }
            // Only the first call for a URL binds, and it binds with no listener. A later
            // subscribe for that URL binds again with a StatusListener and replaces the stored
            // model.
            if (!mModelMap.containsKey(model.getDownloadUrl())) {
                mModelMap.put(model.getDownloadUrl(), model);
                TTDownloader.inst(context.getApplicationContext())
                        .bind(context, mBindKey, null, model);
            }
            // The action runs on every call, even when the URL is already bound.
            TTDownloader.inst(context.getApplicationContext())
                    .action(model.getDownloadUrl(), model.getId(),
                            2, config, controller);
        }
    }

    @Override
    public void subscribe(Context context, AdDownloadModel model, JSONObject extra) {
        if (context != null && null != mJsDownloadListener) {
            StatusListener listener = new StatusListener(model, extra);
            // Binds before storing, and stores under the URL, so a second subscribe for the same
            // URL replaces the earlier model and listener in the maps.
            TTDownloader.inst(context.getApplicationContext()).bind(context, mBindKey, listener,
                    model);
            mModelMap.put(model.getDownloadUrl(), model);
            mListenerMap.put(model.getDownloadUrl(), listener);
        }
    }

    @Override
    public void cancel(AdDownloadModel model, JSONObject extra) {
        // Both arguments are required, since onCanceled needs the extra to build its message.
        if (model != null && extra != null) {
            Context context = getAppContext();
            if (context != null) {
                TTDownloader.inst(context).cancel(model.getDownloadUrl());
                mExtraMap.put(model.getDownloadUrl(), extra);
            }
        }
    }

    @Override
    public void unSubscribe(AdDownloadModel model, JSONObject extra) {
        if (mJsDownloadListener != null && null != model) {
            // Removing the model means later onPause and onResume calls skip this URL. The
            // "unsubscribed" message is sent directly here, not through a StatusListener.
            mModelMap.remove(model.getDownloadUrl());
            try {
                JSONObject object = new JSONObject();
                object.put("message", "success");
                object.put("status", "unsubscribed");
                object.put("appad", extra);
                if (mJsDownloadListener != null) {
                    mJsDownloadListener.sendJsMsg("app_ad_event", object);
                }
            } catch (JSONException e) {
            }
        }
    }
}
