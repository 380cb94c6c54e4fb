/*
 * Sets up the experiment SDK once at startup and, on local test builds, fills its debug panel.
 * init picks an experiment endpoint by the region flag. It then gives ExperimentManager adapters
 * for reading server settings, converting JSON, recording the SDK version in AppLog and fetching a
 * URL through the app's HTTP stack. A build counts as a test build when the channel read from
 * SsConfigReader is "local_test" or empty. Only then is debug mode set and the panel registration
 * lambda passed to SettingUtil. libraFirst is called before init.
 */
package com.ss.android.ugc.live.app.initialization.tasks;

import android.app.Application;
import android.text.TextUtils;

import com.bytedance.dataplatform.ExperimentManager;
import com.bytedance.dataplatform.ExperimentPanel;
import com.bytedance.dataplatform.JsonConverter;
import com.bytedance.dataplatform.SettingsProvider;
import com.bytedance.dataplatform.chat.ChatExperiments;
import com.bytedance.dataplatform.launch.LaunchImproveExperiments;
import com.bytedance.dataplatform.login.LoginExperiments;
import com.bytedance.dataplatform.experiments.ExperimentConfigs;
import com.bytedance.dataplatform.webview.WebViewExperiments;
import com.ss.android.chat.setting.IMSettingKeys;
import com.ss.android.common.applog.AppLog;
import com.ss.android.common.http.HttpClient;
import com.ss.android.common.http.HttpClientProvider;
import com.ss.android.common.http.UrlProcessor;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.browser.live.WebViewKeys;
import com.ss.android.ugc.circle.setting.CircleSettings;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.depend.network.SettingKeys;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.setting.CoreSettingKeys;
import com.ss.android.ugc.core.setting.LogSettingKeys;
import com.ss.android.ugc.core.setting.LowDeviceOptSettingKeys;
import com.ss.android.ugc.core.setting.QualitySettingKeys;
import com.ss.android.ugc.core.setting.SettingUtil;
import com.ss.android.ugc.core.utils.JsonUtils;
import com.ss.android.ugc.flameapi.switches.FlameSettings;
import com.ss.android.ugc.live.app.SsConfigReader;
import com.ss.android.ugc.live.commerce.CommerceSettingKeys;
import com.ss.android.ugc.live.commerce.commodity.CommoditySettings;
import com.ss.android.ugc.live.community.settings.CommunitySettings;
import com.ss.android.ugc.live.flutter.FlutterSettingKeys;
import com.ss.android.ugc.live.mobile.prefetch.PrefetchSettings;
import com.ss.android.ugc.live.setting2.PreferenceKeys;
import com.ss.android.ugc.live.setting.AdSettingKeys;
import com.ss.android.ugc.live.setting.DetailSettings;
import com.ss.android.ugc.live.setting.LiveSettingKeys;
import com.ss.android.ugc.live.setting.NavigationSettings;
import com.ss.android.ugc.live.setting.PlaybackSettingKeys;
import com.ss.android.ugc.live.setting.PrivacySettings;
import com.ss.android.ugc.live.setting.VideoDetailSettingKeys;
import com.ss.android.ugc.live.wallet.settings.WalletSettings;
import com.ss.android.ugc.login.LoginSettings;
import com.ss.android.ugc.login.util.LoginSettingKeys;
import com.ss.android.ugc.share.setting.ShareConfigKeys;

import java.lang.reflect.Type;

import static com.ss.android.ugc.core.setting.ExperimentEntityUtiil.getExperimentEntityList;

public class ABTestInitTask2 {
    /**
     * The flag z is forwarded unchanged as the third argument of ExperimentManager.init, and this
     * method makes no other use of it.
     */
    public static void init(Application application, boolean z) {
        boolean z2;
        final SsConfigReader inst = SsConfigReader.inst(application);

        // With an empty default, a missing channel key yields "", and the test below treats that
        // like "local_test". For example "local_test" or "" gives z2 true, and any other channel
        // gives false.
        String string = inst.getString("meta_umeng_channel", "");
        if ("local_test".equals(string) || TextUtils.isEmpty(string)) {
            z2 = true;
        } else {
            z2 = false;
        }

        String abTestApi;
        // The endpoint is chosen once from the static region flag AppConfig2.IS_I18N.
        if (AppConfig2.IS_I18N) {
            abTestApi = "https://experiments-intl.example/common";
        } else {
            abTestApi = "https://experiments-cn.example/common";
        }
        ExperimentManager.libraFirst(true);
        ExperimentManager.init(application,
                abTestApi,
                z,
                new SettingsProvider() {
                    @Override
                    public <T> T getValue(String key, Type type, T defaultValue) {
                        // Experiment values are read from the "SERVER_SETTING_VALUES" store
                        // through SettingUtil, with the caller's key, type and default passed
                        // straight through.
                        return SettingUtil.getValue("SERVER_SETTING_VALUES", key, type, defaultValue);
                    }
                },
                new JsonConverter() {
                    @Override
                    public String object2Json(Object object) {
                        // Serializing and parsing both go through JsonUtils, so the two directions
                        // share one helper.
                        return JsonUtils.toJSONString(object);
                    }

                    @Override
                    public <T> T parseObject(String str, Type cls) {
                        return JsonUtils.parse(str, cls);
                    }
                },
                AppLog::setAbSDKVersion,
                url -> {
                    String str = null;
                    if (url != null) {
                        try {
                            // Common query parameters are added first, and then the optional
                            // UrlProcessor may rewrite the result. With no processor, the URL with
                            // the added parameters is used as is.
                            String addCommonParams = NetworkUtils.addCommonParams(url, true);
                            UrlProcessor processUrl = HttpClientProvider.getProcessUrl();
                            String url2 = (processUrl != null) ? processUrl.getUrl(addCommonParams, null, false) : addCommonParams;
                            HttpClient httpClient = HttpClientProvider.getHttpClient();
                            if (httpClient != null) {
                                str = httpClient.doGet(0, 0, url2, null, true, true, null, true);
                            }
                        } catch (Throwable th) {
                            // a failed request leaves the result null
                        }
                    }
                    return str;
                });
        // Only test builds, whose channel is "local_test" or empty, turn on debug mode and the
        // panel.
        if (z2) {
            // Debug mode follows the locally stored AB_TEST_IN_DEBUG_MODE preference rather than
            // being forced on.
            SettingUtil.setDebugMode(PreferenceKeys.AB_TEST_IN_DEBUG_MODE.getValue());
            ExperimentPanel.enableExperimentPanel(true);
            // The registration lambda is handed to SettingUtil.initABPanel instead of running
            // here, so the entity lists are built only when that call invokes it. The first
            // argument of each add is a group label, and several calls pass the same label with
            // different key holders.
            SettingUtil.initABPanel(() -> {
                // SDK-side experiment lists come straight from getAllExperiments. The other
                // entries are looked up through getExperimentEntityList by the canonical class
                // name of a settings-key holder.
                ExperimentPanel.add("主业务SDK", ExperimentConfigs.getAllExperiments());
                ExperimentPanel.add("主业务", getExperimentEntityList(CoreSettingKeys.class.getCanonicalName()));
                ExperimentPanel.add("主业务", getExperimentEntityList(LiveSettingKeys.class.getCanonicalName()));
                ExperimentPanel.add("主业务", getExperimentEntityList(DetailSettings.class.getCanonicalName()));
                ExperimentPanel.add("主业务", getExperimentEntityList(NavigationSettings.class.getCanonicalName()));
                ExperimentPanel.add("主业务", getExperimentEntityList(PrivacySettings.class.getCanonicalName()));
                ExperimentPanel.add("主业务", getExperimentEntityList(LogSettingKeys.class.getCanonicalName()));
                ExperimentPanel.add("详情页", getExperimentEntityList(PlaybackSettingKeys.class.getCanonicalName()));
                ExperimentPanel.add("详情页", getExperimentEntityList(VideoDetailSettingKeys.class.getCanonicalName()));
                ExperimentPanel.add("火苗相关", getExperimentEntityList(FlameSettings.class.getCanonicalName()));
                ExperimentPanel.add("圈子", getExperimentEntityList(CommunitySettings.class.getCanonicalName()));
                ExperimentPanel.add("圈子", getExperimentEntityList(CircleSettings.class.getCanonicalName()));
                // This holder is named by a literal string, so there is no compile-time reference
                // to the class and the compiler does not catch a misspelt name. The same holds for
                // the other string-named holders below.
                ExperimentPanel.add("工具", getExperimentEntityList("com.ss.android.ugc.live.shortvideo.model.ShortVideoSettingKeys"));
                ExperimentPanel.add("分享", getExperimentEntityList(ShareConfigKeys.class.getCanonicalName()));
                ExperimentPanel.add("分享", getExperimentEntityList("com.ss.android.ugc.share.sp.I18nSettingKeys"));
                ExperimentPanel.add("钱包", getExperimentEntityList((WalletSettings.class.getCanonicalName())));
                ExperimentPanel.add("私信SDK", ChatExperiments.getAllExperiments());
                ExperimentPanel.add("私信", getExperimentEntityList(IMSettingKeys.class.getCanonicalName()));
                ExperimentPanel.add("商业化", getExperimentEntityList((AdSettingKeys.class.getCanonicalName())));
                ExperimentPanel.add("商业化", getExperimentEntityList((CommerceSettingKeys.class.getCanonicalName())));
                ExperimentPanel.add("商业化", getExperimentEntityList((CommoditySettings.class.getCanonicalName())));
                ExperimentPanel.add("商业化", getExperimentEntityList(("com.ss.android.ugc.live.commerce.promotion.PromotionKeys")));
                ExperimentPanel.add("登录", getExperimentEntityList("com.ss.android.ugc.login.model.SettingKeys"));
                ExperimentPanel.add("登录", getExperimentEntityList(LoginSettingKeys.class.getCanonicalName()));
                ExperimentPanel.add("登录", getExperimentEntityList(PrefetchSettings.class.getCanonicalName()));
                ExperimentPanel.add("登录", getExperimentEntityList(LoginSettings.class.getCanonicalName()));
                ExperimentPanel.add("登录", LoginExperiments.getAllExperiments());
                ExperimentPanel.add("WebView SDK", WebViewExperiments.getAllExperiments());
                ExperimentPanel.add("WebView", getExperimentEntityList((WebViewKeys.class.getCanonicalName())));
                // The live group gets a fragment supplier instead of an entity list. The fragment
                // is created from the combination graph's live service only when the supplier is
                // called.
                ExperimentPanel.addSingleFragment("直播", () -> GraphProvider.combinationGraph().provideIHSLiveService().createLiveSettingFragment());
                ExperimentPanel.add("网络", getExperimentEntityList((SettingKeys.class.getCanonicalName())));
                ExperimentPanel.add("品质建设", getExperimentEntityList((QualitySettingKeys.class.getCanonicalName())));
                ExperimentPanel.add("品质建设", getExperimentEntityList(LowDeviceOptSettingKeys.class.getCanonicalName()));
                ExperimentPanel.add("flutter", getExperimentEntityList(FlutterSettingKeys.class.getCanonicalName()));
                ExperimentPanel.add("启动", LaunchImproveExperiments.getAllExperiments());
            });
        }
    }
}
