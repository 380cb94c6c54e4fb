/*
 * Chooses, stores and applies the app's display language on top of the Android system locale.
 * changeLanguage saves a choice as fastjson text in shared preferences, and getSavedLocale reads
 * it back. getAppLocale, attachBaseContext and appRestartSettingLanguage then use it to set the
 * locale and the left-to-right or right-to-left layout direction on resources. getLocaleNameMap
 * fixes the order and native names of the offered languages, and getLanguageSettingItems marks
 * which one is current. The country checks read the system locale rather than the saved one, while
 * getRegion prefers a remote setting.
 */
package com.ss.android.ugc.core.language;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.bytedance.common.utility.Logger;
import com.bytedance.ies.utility.SharedPrefHelper;
import com.ss.android.common.applog.AppLog;
import com.ss.android.common.applog.NetUtil;
import com.ss.android.ugc.core.locale.LocaleItem;
import com.ss.android.ugc.core.setting.CoreSettingKeys;
import com.ss.android.ugc.core.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class LanguageUtil {
    private static Locale hindiLocale = new Locale("hi", "IN");
    private static Locale teluguLocale = new Locale("te", "IN");
    private static Locale tamilLocale = new Locale("ta", "IN");
    private static Locale marathiLocale = new Locale("mr", "IN");
    private static Locale bengaliLocale = new Locale("bn", "IN");
    private static Locale gujaratiLocale = new Locale("gu", "IN");
    private static Locale kannadaLocale = new Locale("kn", "IN");
    private static Locale malayalamLocale = new Locale("ml", "IN");
    private static Locale punjabiLocale = new Locale("pa", "IN");
    private static Locale oriyaLocale = new Locale("or", "IN");
    private static Locale indonesianLocale = new Locale("in", "ID");
    private static Locale vietnameseLocale = new Locale("vi", "VN");
    private static Locale japaneseLocale = Locale.JAPAN;
    private static Locale koreanLocale = Locale.KOREA;
    private static Locale thaiLocale = new Locale("th", "TH");
    private static Locale portugueseLocale = new Locale("pt", "PT");
    private static Locale malayLocale = new Locale("ms");
    private static Locale frenchLocale = Locale.FRANCE;
    private static Locale russianLocale = new Locale("ru", "RU");
    private static Locale spanishLocale = new Locale("es");
    private static Locale arabicLocale = new Locale("ar");
    private static HashSet<String> supportedLanguages = new HashSet<>(Arrays.asList("en", "hi", "in", "vi", "ko", "ja", "th", "ta", "te", "mr", "ms", "pt", "bn", "fr", "ru", "es", "ar"));
    /**
     * Compared with the system locale's country code exactly as Locale.getCountry returns it, case
     * included.
     */
    private static List<String> middleEastCountries = Arrays.asList("EG", "DZ", "MA", "TN", "LY", "YE", "SS", "DJ", "CMR", "SO", "MR", "SD", "SA", "AE", "OM", "KW", "QA", "BH", "JO", "LB", "PS", "IQ", "SY");
    private static List<String> vigoLiveCountries = Arrays.asList("FR");

    public static String getLanguage() {
        Locale locale = getAppLocale(ResourceUtils.getContext());
        return locale.getLanguage();
    }

    public static Locale getSystemLocale() {
        return Resources.getSystem().getConfiguration().locale;
    }

    /**
     * Falls back from the REGION setting to the default locale's country and then to an empty
     * string. For example, an empty setting on a device defaulting to en_IN gives "IN".
     */
    public static String getRegion() {
        String value = CoreSettingKeys.REGION.getValue();
        String country = TextUtils.isEmpty(value) ? Locale.getDefault().getCountry() : value;
        return TextUtils.isEmpty(country) ? "" : country;
    }

    public static boolean isMiddleEastCountry() {
        Locale locale = getSystemLocale();
        if (locale == null) {
            return false;
        } else {
            String country = locale.getCountry();
            Logger.d("LanguageUtil", country == null ? "" : country);
            return middleEastCountries.contains(country);
        }
    }

    /**
     * Returns the first item that selectCurrentLanguage marked; if none was marked, it returns a
     * fresh English item built on Locale.ENGLISH.
     */
    public static LocaleItem getLanguageItem() {
        List<LocaleItem> lanItems = getLanguageSettingItems();
        for (LocaleItem item : lanItems) {
            if (item.isSelected()) {
                return item;
            }
        }
        // default language is English
        return new LocaleItem(Locale.ENGLISH, "English");
    }

    /**
     * Builds a new item for each map entry in map order, so selection state never carries over
     * between calls.
     */
    public static List<LocaleItem> getLanguageSettingItems() {
        LinkedHashMap<Locale, String> localeMap = getLocaleNameMap();
        List<LocaleItem> localeItems = new ArrayList<>();
        Iterator<Map.Entry<Locale, String>> iterator = localeMap.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry<Locale, String> locale = iterator.next();
            localeItems.add(new LocaleItem(locale.getKey(), locale.getValue()));
        }
        selectCurrentLanguage(localeItems);
        return localeItems;
    }

    public static boolean isVigoLiveCountry() {
        Locale locale = getSystemLocale();
        if (locale == null || locale.getCountry() == null) {
            return false;
        }

        // Upper-cased before the lookup, unlike in isMiddleEastCountry, so a lower-case country
        // code still matches.
        String region = locale.getCountry().toUpperCase();
        Logger.d("LanguageUtil", region == null ? "" : region);
        return vigoLiveCountries.contains(region);
    }

    /**
     * Returns a new map on each call. Insertion order is the order of getLanguageSettingItems,
     * with Locale.US first. Keys compare with Locale.equals, so a lookup must match language,
     * country and variant.
     */
    public static LinkedHashMap<Locale, String> getLocaleNameMap() {
        LinkedHashMap<Locale, String> map = new LinkedHashMap<>();
        map.put(Locale.US, "English");
        map.put(spanishLocale, "Español");
        map.put(portugueseLocale, "Português (Brasil)");
        map.put(hindiLocale, "हिन्दी");
        map.put(teluguLocale, "తెలుగు");
        map.put(tamilLocale, "தமிழ்");
        map.put(marathiLocale, "मराठी");
        map.put(bengaliLocale, "বাংলা");
        map.put(gujaratiLocale, "ગુજરાતી");
        map.put(kannadaLocale, "ಕನ್ನಡ");
        map.put(malayalamLocale, "മലയാളം");
        map.put(punjabiLocale, "ਪੰਜਾਬੀ");
        map.put(oriyaLocale, "ଓଡ଼ିଆ");
        map.put(indonesianLocale, "Bahasa indonesia");
        map.put(vietnameseLocale, "Tiếng Việt");
        map.put(thaiLocale, "ไทย");
        map.put(japaneseLocale, "日本語");
        map.put(koreanLocale, "한국어");
        map.put(malayLocale, "Melayu");
        map.put(frenchLocale, "Français");
        map.put(russianLocale, "Русский");
        map.put(arabicLocale, "لعَرَبِيَّة");
        return map;
    }

    /**
     * Below Android N the context comes back unchanged. From N on, it is wrapped in a context
     * whose configuration carries the saved locale, or the default locale when none is saved.
     */
    public static Context attachBaseContext(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return createLocaleContext(context);
        }
        return context;
    }

    private static Locale getLocaleOrDefault(Context context) {
        Locale savedLocale = getSavedLocale(context);
        return savedLocale == null ? Locale.getDefault() : savedLocale;
    }

    /**
     * Unlike getLocaleOrDefault, fills in a missing country on the saved locale through
     * ensureCountry; the default locale is returned as is.
     */
    public static Locale getAppLocale(Context context) {
        Locale savedLocale = getSavedLocale(context);
        return savedLocale != null ? ensureCountry(savedLocale) : Locale.getDefault();
    }

    private static Context createLocaleContext(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Resources orgRes = context.getResources();
            Locale locale  = getLocaleOrDefault(context);

            // The configuration object comes from the context's own resources and is changed in
            // place before a new context is created from it. setLayoutDirection takes the
            // direction from the locale, so Arabic gives right-to-left.
            Configuration config = orgRes.getConfiguration();
            config.setLocale(locale);
            config.setLayoutDirection(locale);

            context = context.createConfigurationContext(config);
        }
        return context;
    }

    /**
     * Counts as a user choice as soon as any non-empty tag is stored, even a tag that later fails
     * to parse.
     */
    public static boolean isUserChangeLanguage(Context context) {
        String tag = SharedPrefHelper.from(context).getString("sp_lanuage_last_select_tag", "");
        return !TextUtils.isEmpty(tag);
    }

    /**
     * Borrows the default locale's country when the given locale has none, keeping its language
     * and variant. For example, Locale("ms") on a device defaulting to en_MY becomes ms_MY.
     */
    private static Locale ensureCountry(Locale locale) {
        return TextUtils.isEmpty(locale.getCountry()) ? new Locale(locale.getLanguage(), Locale.getDefault().getCountry(), locale.getVariant()) : locale;
    }

    public static void appRestartSettingLanguage(Context context) {
        if (context == null) {
            return;
        }
        Locale languageLocale = getLocaleOrDefault(context);
        Configuration configurationOld = context.getResources().getConfiguration();

        // Touches resources only when the stored choice differs from the current configuration
        // locale; a call whose choice already matches changes nothing.
        if (languageLocale != null && !languageLocale.equals(configurationOld.locale)) {
            configurationOld.locale = languageLocale;
            context.getResources().updateConfiguration(configurationOld, context.getResources().getDisplayMetrics());
            applyLocaleConfig(context);
        }
    }

    /**
     * Returns null for a null context, a parse failure, or a parsed value that is not a Locale;
     * callers treat null as no saved choice.
     */
    private static Locale getSavedLocale(Context context) {
        Locale savedLocale = null;
        if (context != null) {
            String tag = SharedPrefHelper.from(context).getString("sp_lanuage_last_select_tag", "");
            try {
                Object obj = JSON.parseObject(tag, Locale.class);
                if (obj instanceof Locale) {
                    savedLocale = (Locale) obj;
                }
            } catch (Exception e) {
                savedLocale = null;
            }
        }
        return savedLocale;
    }

    private static void applyLocaleConfig(Context context) {
        Configuration config = context.getResources().getConfiguration();
        // Only Arabic is treated as right-to-left here; applyLayoutDirection reads 1 as RTL and 0
        // as LTR.
        if (config.locale.getLanguage().equals("ar")) {
            applyLayoutDirection(config, 1);
        } else {
            applyLayoutDirection(config, 0);
        }
        context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
        createLocaleContext(context);
    }

    /**
     * Uses the saved choice when the user has made one, and otherwise the locale currently set on
     * the app's resources. Matching is by language code only, and the first match in list order
     * wins. So en_GB selects the English (Locale.US) item, and hi_IN selects the Hindi one.
     */
    private static void selectCurrentLanguage(List<LocaleItem> data) {
        Locale locale = null;
        if (isUserChangeLanguage(ResourceUtils.getContext())) {
            locale = getAppLocale(ResourceUtils.getContext());
        } else {
            locale =  ResourceUtils.getContext().getResources().getConfiguration().locale;
        }
        boolean selected = false;
        for (int i = 0; i < data.size(); i++) {
            LocaleItem item = data.get(i);
            if (TextUtils.equals(item.getLocale().getLanguage(), locale.getLanguage())) {
                item.setSelected(true);
                selected = true;
                break;
            }
        }
        if (!selected) {
            for (LocaleItem item : data) {
                if (item.getLocale() == Locale.ENGLISH) {
                    item.setSelected(true);
                }
            }
        }
    }

    private static void applyLayoutDirection(Configuration config, int direction) {
        // Bits 6 and 7 (mask 0xC0) hold Android's layout-direction field. The old value is cleared
        // and direction + 1 is written there, so 0 gives 0x40 (LTR) and 1 gives 0x80 (RTL).
        config.screenLayout = (config.screenLayout & ~0xC0) | ((direction + 1) << 6);
    }

    public static void changeLanguage(Locale locale, Context context) {
        context = context.getApplicationContext();
        // The tag is saved before ensureCountry runs, so the stored locale keeps an empty country,
        // and getAppLocale fills it in from the default locale on each read.
        saveLanguageTag(locale, context);
        locale = ensureCountry(locale);
        Configuration configuration = context.getResources().getConfiguration();
        configuration.locale = locale;
        context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());

        // The same locale string goes into the AppLog custom header and the network custom
        // parameters, along with the bare language. For example, ms on a device defaulting to MY
        // sends "ms_MY" and "ms".
        String localeStr = locale.toString();
        Bundle bundle = new Bundle();
        bundle.putString("locale", localeStr);
        AppLog.setCustomerHeader(bundle);
        NetUtil.addCustomParams("locale", localeStr);
        String language = locale.getLanguage();
        NetUtil.addCustomParams("language", language);
        // Runs last so the layout direction follows the locale just set.
        applyLocaleConfig(context);
    }

    /**
     * Serialized with fastjson so that getSavedLocale can parse it back into a Locale with
     * JSON.parseObject.
     */
    private static void saveLanguageTag(Locale locale, Context context) {
        SharedPrefHelper.from(context).putEnd("sp_lanuage_last_select_tag", JSON.toJSONString(locale));
    }
}
