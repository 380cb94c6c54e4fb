/*
 * Routes a scanned or gallery-decoded QR text to the right destination. handleScanResult reads the
 * entry source from the intent and passes non-empty results to handleQrcodeUrl. That method
 * prefers an embedded qrscheme link, then lets the group QR presenter claim the URL, and only then
 * asks the view to open it. Empty or rejected results are reported to the view and logged as
 * scan_qrcode show events.
 */
package com.ss.android.ugc.live.qrcode.decode;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.ss.android.common.util.UrlBuilder;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.utils.AppUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.qrcode.view.IQrcodeTabPresenter;
import com.ss.android.ugc.live.qrcode.view.IQrcodeTabView;

import java.net.URLDecoder;

public class QrCodeTabPresenter implements IQrcodeTabPresenter {

    private IQrcodeTabView view;

    public QrCodeTabPresenter(IQrcodeTabView view) {
        this.view = view;
    }

    private boolean isQrSchemeUrl(String url) {
        Uri uri = Uri.parse(url);
        String qrscheme = uri.getQueryParameter("qrscheme");
        return !TextUtils.isEmpty(qrscheme);
    }

    @Override
    public void handleScanResult(String result, Intent intent, Activity activity) {
        // A null intent drops the result silently, with no view call and no event.
        if (intent != null) {
            // Without an enter_from extra, the result is treated as coming from the camera.
            String enterFrom = "camera_qrcode";
            if (intent.hasExtra("enter_from")) {
                enterFrom = intent.getStringExtra("enter_from");
            }
            if(TextUtils.isEmpty(result)){
                view.qrcodeNotFound();
                V3Utils.newEvent(V3Utils.TYPE.SHOW, "video", "scan_qrcode").putModule("toast").submit("no_qrcode_show");
            } else {
                handleQrcodeUrl(result, enterFrom, activity);
            }
        }
    }

    @Override
    public void handleQrcodeUrl(String url, String enterFrom, Activity activity) {
        // Any null argument ends the call with no feedback to the view.
        if(url == null || enterFrom == null || activity == null) return;
        boolean fromCamera = "camera_qrcode".equals(enterFrom);
        if (isQrSchemeUrl(url)) {
            Uri uri = Uri.parse(url);
            String schemeUrl = uri.getQueryParameter("qrscheme");
            // The embedded qrscheme value becomes the target. detail_label is set to the entry
            // source before the whole string is URL-decoded.
            UrlBuilder urlBuilder = new UrlBuilder(schemeUrl);
            urlBuilder.addParam("detail_label", enterFrom);
            try {
                // If decoding throws, schemeUrl keeps the raw qrscheme value without the
                // detail_label parameter.
                schemeUrl = URLDecoder.decode(urlBuilder.build(), "UTF-8");
            } catch (Exception e) {
            }
            // When the group QR presenter consumes the link, the view is not asked to jump.
            if (GraphProvider.combinationGraph().provideIGroupQrPresenter().handleUrl(schemeUrl, activity)) {
                return;
            }
            view.jumpByUrlOrScheme(schemeUrl);
        } else {
            // The wrong-qrcode event is logged for every result without qrscheme, even an http URL
            // that is then opened.
            if(fromCamera){
                V3Utils.newEvent(V3Utils.TYPE.SHOW, "video", "scan_qrcode").putModule("toast").submit("camera_wrong_qrcode_show");
            } else {
                V3Utils.newEvent(V3Utils.TYPE.SHOW, "video", "scan_qrcode").putModule("toast").submit("gallery_wrong_qrcode_show");
            }
            if (AppUtils.isHttpUrl(url)) {
                if (!GraphProvider.combinationGraph().provideIGroupQrPresenter().handleUrl(url, activity)) {
                    try {
                        view.jumpByUrlOrScheme(url);
                    } catch (Exception e) {
                    }
                }
            } else {
                // Text that is neither an http URL nor a qrscheme link is rejected, and fromCamera
                // tells the view which source produced it.
                view.notValidQrcode(fromCamera);
            }
        }
    }

}
