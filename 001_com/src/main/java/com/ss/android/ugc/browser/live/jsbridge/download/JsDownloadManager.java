/*
 * Entry point for download messages from the JS bridge. Each call reads the message's "data"
 * object into a new AppAdInfo, builds a download model from it and passes both to the
 * AppAdDownloadHandler made in the private constructor. Lifecycle calls pass straight through, so
 * the host must call onPause, onResume and onDestroy for bindings to be released and restored.
 * Instances come only from createJsDownloadManager.
 */
package com.ss.android.ugc.browser.live.jsbridge.download;

import android.content.Context;

import com.ss.android.downloadad.api.download.AdDownloadEventConfig;
import com.ss.android.downloadad.api.download.AdDownloadModel;
import com.ss.android.downloadad.api.download.a_2;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

/**
 * 支持JS需求的下载
 */

public class JsDownloadManager {

    public static final String TAG = JsDownloadManager.class.getSimpleName();
    private JsMessageSender mListener;
    private AdDownloadLifecycle mAdHandler;

    public void onDestroy() {
        mAdHandler.onDestroy();
    }

    public void onPause() {
        mAdHandler.onPause();
    }

    public void onResume(Context context) {
        mAdHandler.onResume(context);
    }

    public void subscribeJsAppAd(Context context, JSONObject msg) {
        if (context != null && null != msg) {
            // A message without "data" gives null, which extractFields ignores, so the model is
            // built with every field null and an id of -1.
            JSONObject data = msg.optJSONObject("data");
            AppAdInfo info = new AppAdInfo();
            info.extractFields(data);
            AdDownloadModel model = AppAdInfo.createDownloadModel(info);
            mAdHandler.subscribe(context, model, data);
        }
    }

    public void downloadJsAppAd(Context context, JSONObject msg) {
        if (context != null && null != msg) {
            JSONObject data = msg.optJSONObject("data");
            AppAdInfo info = new AppAdInfo();
            info.extractFields(data);
            AdDownloadModel model = AppAdInfo.createDownloadModel(info);
            a_2 controller = AppAdInfo
                    .createDownloadController(info.isSupportMultipleDownload());
            // Ad requests get the web ad event config with no-charge clicks enabled. Other
            // requests get the plain JS config.
            AdDownloadEventConfig config = info.isAd()
                    ? AppAdInfo.createWebAppAdDownloadEvent(info.getEventTag(), true)
                    : AppAdInfo.createJsAppDownloadEvent(info.getEventTag());
            mAdHandler.download(context, model, config, controller, data);
        }
    }

    public void cancelDownloadJsAppAd(JSONObject msg) {
        // Cancel needs a sender here, while unsubscribe does not check one in this class.
        if (null != msg && mListener != null) {
            JSONObject data = msg.optJSONObject("data");
            AppAdInfo info = new AppAdInfo();
            info.extractFields(data);
            AdDownloadModel model = AppAdInfo.createDownloadModel(info);
            mAdHandler.cancel(model, data);
        }
    }

    public void unSubscribeJsAppAd(JSONObject msg) {
        if (null != msg) {
            JSONObject data = msg.optJSONObject("data");
            AppAdInfo info = new AppAdInfo();
            info.extractFields(data);
            AdDownloadModel model = AppAdInfo.createDownloadModel(info);
            mAdHandler.unSubscribe(model, data);
        }
    }

    public static JsDownloadManager createJsDownloadManager(WeakReference<Context> contextRef,
            JsMessageSender listener) {
        return new JsDownloadManager(contextRef, listener);
    }

    private JsDownloadManager(WeakReference<Context> contextRef, JsMessageSender listener) {
        mListener = listener;
        // The handler sends its JS messages through the same sender this manager holds.
        mAdHandler = new AppAdDownloadHandler(contextRef, mListener);
    }
}
