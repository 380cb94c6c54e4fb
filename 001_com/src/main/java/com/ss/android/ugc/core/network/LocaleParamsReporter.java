/*
 * Gathers locale, carrier, time zone, region and content-language values and publishes each one as
 * a custom network parameter. String and integer values also go into a Bundle that becomes the app
 * log's custom header. The app locale is the user's chosen one when they changed language,
 * otherwise the system locale.
 */
package com.ss.android.ugc.core.network;

import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import com.bytedance.ies.utility.SharedPrefHelper;
import com.ss.android.common.applog.AppLog;
import com.ss.android.common.applog.NetUtil;
import com.ss.android.ugc.core.language.LanguageUtil;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/*
 * 上报语言本地化信息信息
 */
public class LocaleParamsReporter implements Runnable {

    public Context context;

    @Override
    public void run() {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // This is the operator code (MCC+MNC) of the registered network; it can be empty when no
        // network is registered.
        String networkOperatorCode = telephonyManager.getNetworkOperator();
        
        TimeZone timeZone = TimeZone.getDefault();
        Locale systemLocale = LanguageUtil.getSystemLocale();
        Locale appLocale;
        if (LanguageUtil.isUserChangeLanguage(context)) {
            appLocale = LanguageUtil.getAppLocale(context);
        } else {
            appLocale = systemLocale;
        }

        String systemLocaleString = systemLocale.toString();
        // Falls back to the system locale string when getAppLocale returns null.
        String appLocaleString = appLocale != null ? appLocale.toString() : systemLocaleString;

        Bundle bundle = new Bundle();
        putParam("locale", appLocaleString, bundle);
        putParam("carrier_region", networkOperatorCode, bundle);

        putParam("tz_name", timeZone.getID(), bundle);
        // The raw offset ignores daylight saving, and dividing by 1000L gives seconds as a long:
        // UTC+8 gives 28800000 / 1000 = 28800.
        putParam("tz_offset", timeZone.getRawOffset() / 1000L, bundle);

        putParam("sys_lang", systemLocaleString, bundle);

        // 添加user_region
        putParam("user_region", LanguageUtil.getRegion(), bundle);

        if (appLocale != null) {
            // Only the language code of the app locale is sent, under the key language, and only
            // as a custom param.
            NetUtil.addCustomParams("language", appLocale.getLanguage());
        }

        // 用户选择的 FEED 内容语言
        String selectedLanguages = SharedPrefHelper.from(context, "live-app-core")
                .getString("selected_content_languages", null);
        // A null preference means nothing was ever saved, so the key is left out entirely. A blank
        // value is sent as an empty string.
        if (selectedLanguages != null) {
            if (selectedLanguages.trim().isEmpty()) {
                // 已取消可能的内容语言
                putParam("selected_content_languages", "", bundle);
            } else {
                // Saved display names are mapped to language codes in the order of the supported
                // map, not the saved order. If the saved string lists B,A and the map holds A
                // before B, the output is A's code, a comma, then B's code. Names not found in the
                // map are dropped.
                String[] languageNames = selectedLanguages.split(",");
                LinkedHashMap<Locale, String> supportedLanguageMap = LanguageUtil.getLocaleNameMap();
                StringBuilder sb = new StringBuilder();
                boolean isFirst = true;
                for (Map.Entry<Locale, String> entry : supportedLanguageMap.entrySet()) {
                    String languageName = entry.getValue();
                    for (String name : languageNames) {
                        if (name.equals(languageName)) {
                            if (isFirst) {
                                isFirst = false;
                                sb.append(entry.getKey().getLanguage());
                            } else {
                                sb.append(',').append(entry.getKey().getLanguage());
                            }
                            // Stopping at the first match means a name listed twice in the
                            // preference adds its code only once.
                            break;
                        }
                    }
                }
                putParam("selected_content_languages", sb.toString(), bundle);
            }
        }

        // Called last, so the header holds every parameter put above.
        AppLog.setCustomerHeader(bundle);
    }

    public LocaleParamsReporter(Context applicationContext) {
        this.context = applicationContext;
    }

    /**
     * Only Strings and Integers go into the Bundle. Every value, including the Long tz_offset, is
     * also passed to NetUtil as String.valueOf, so a null value becomes "null".
     */
    private void putParam(String key, Object value, Bundle b) {
        if (value instanceof String)  {
            b.putString(key, (String) value);
        } else if (value instanceof Integer) {
            b.putInt(key, (Integer) value);
        }
        NetUtil.addCustomParams(key, String.valueOf(value));
    }
}
