package com.ss.android.ugc.live.schema;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.router.SmartRouter;
import com.ss.android.common.util.UrlBuilder;
import com.ss.android.ugc.core.depend.host.ISchemaHook;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.utils.SchemeUtils;
import com.ss.android.ugc.core.utils.UrlSchemeHandler;
import com.ss.android.ugc.live.setting.SettingKeys2;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class SchemaUrlOpener implements UrlSchemeHandler {
    private ISchemaHook schemaHook;

    SchemaUrlOpener(ISchemaHook schemaHook) {
        this.schemaHook = schemaHook;
    }

    @Override
    public boolean isHttpUrl(String url) {
        return !TextUtils.isEmpty(url) && (url.startsWith("http://") || url.startsWith("https://"));
    }

    @Override
    public boolean openScheme(Context context, String scheme, String title) {
        return openScheme(context, scheme, title, false);
    }

    @Override
    public boolean openScheme(Context context, String scheme, String title, boolean removeShareBtn) {
        return openScheme(context, scheme, title, removeShareBtn, null);
    }

    @Override
    public boolean openScheme(Context context, String scheme, String title, boolean removeShareBtn, Map<String, String> extraParam) {
        // These two inputs are the only ones that give false; every later path returns true.
        if (context == null || TextUtils.isEmpty(scheme)) {
            return false;
        }
        if (schemaHook.hookSchema(context, scheme)) {
            return true;
        }

        UrlBuilder urlBuilder = new UrlBuilder(scheme);
        if (isHttpUrl(scheme)) {
            urlBuilder = new UrlBuilder("sslocal://webview");
            try {
                urlBuilder.addParam("url", URLEncoder.encode(scheme, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
            }
            if (removeShareBtn) {
                urlBuilder.addParam("hide_more", 1);
            }
        }

        if (!TextUtils.isEmpty(title)) {
            try {
                urlBuilder.addParam("title_extra", URLEncoder.encode(title, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
            }
        }

        // Extra values are added as given, without URLEncoder; an exception stops adding the
        // remaining entries but the URL still opens.
        try {
            if (extraParam != null && !extraParam.isEmpty()) {
                for (Map.Entry<String, String> entry : extraParam.entrySet()) {
                    urlBuilder.addParam(entry.getKey(), entry.getValue());
                }
            }
        } catch (Exception e) {
        }

        if (extraParam != null && !extraParam.isEmpty() && !TextUtils.isEmpty(extraParam.get("is_splash_ad")) && "1".equals(extraParam.get("is_splash_ad"))) {
            urlBuilder.addParam("is_splash_ad", 1);
        }
        String schemaStr = urlBuilder.build();
        Uri schemaUri = Uri.parse(schemaStr);
        // The click timestamp is recorded for every self-scheme webview URL, even when the switch
        // is off and the URL then opens through SchemaActivity.
        if (SchemeUtils.isSelfScheme(schemaUri.getScheme()) && schemaUri != null && TextUtils.equals(schemaUri.getHost(), "webview")) {
            GraphProvider.combinationGraph().provideIAdOutService().setClickTimestamp(System.currentTimeMillis());
            if (SettingKeys2.HOTSOON_H5_SKIP_SWITCH.getValue()) {
                SmartRouter.buildRoute(context, schemaUri.toString()).open();
                return true;
            }
        }
        SchemaActivity.newInstance(context, schemaStr);
        return true;

    }

}
