/*
 * Handles two hosts. scan_qrcode starts a barcode scan through the ZXing integrator with the app's
 * own capture screen, and search opens the search result screen with the route's extras.
 */
package com.ss.android.ugc.live.schema.interceptor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.bytedance.router.RouteIntent;
import com.bytedance.router.interceptor.IInterceptor;
import com.google.zxing.integration.android.IntentIntegrator;
import com.ss.android.ugc.live.qrcode.MyCaptureActivity;
import com.ss.android.ugc.live.qrcode.view.IQrcodeTabView;
import com.ss.android.ugc.live.search.v2.view.SearchResultActivityV2;

public class QrcodeSearchInterceptor implements IInterceptor {
    @Override
    public boolean matchInterceptRules(RouteIntent routeIntent) {
        return routeIntent.getHost().equals("scan_qrcode") || routeIntent.getHost().equals("search");
    }

    @Override
    public boolean onInterceptRoute(Context context, RouteIntent routeIntent) {
        switch (routeIntent.getHost()) {
            case "scan_qrcode":
                // A scan needs a context that is both an activity and a QR code tab view;
                // otherwise control leaves the switch and the method returns false.
                if (!(context instanceof IQrcodeTabView) || !(context instanceof Activity)) {
                    break;
                }
                IntentIntegrator discovery = new IntentIntegrator((Activity) context);
                // The beep is turned off, and initiateScan starts the capture activity so its
                // result is delivered back to the calling activity.
                discovery.setCaptureActivity(MyCaptureActivity.class).setBeepEnabled(false).initiateScan();
                return true;
            case "search":
                Intent intent = new Intent(context, SearchResultActivityV2.class);
                intent.putExtras(routeIntent.getExtra());
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(0, 0);
                return false;
        }
        return false;
    }
}
