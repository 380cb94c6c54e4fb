/*
 * Collects wallet and praise-dialog setting keys as interface constants, so every field is public
 * static final and is built when the interface is first initialised. Each key pairs a remote
 * setting name with a default, and many also call panel with a label and a value. One default
 * depends on AppConfig2.IS_I18N and two read string resources through Graphs.combinationGraph(),
 * so both must be usable before any field here is first touched.
 */
package com.ss.android.ugc.live.wallet.settings;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.di.Graphs;
import com.ss.android.ugc.core.setting.SettingKey;
import com.ss.android.ugc.live.wallet.model.WalletProtocolConfig;

/**
 * 钱包相关的配置key，均在这里定义
 */
public interface WalletSettings {

    /**
     * Integer switch that defaults to 0 when the setting is absent.
     */
    SettingKey<Integer> PAY_METHOD_SWITCH = new SettingKey<>("pay_methods_switch", 0);

    /**
     * Empty string default, so callers must handle an absent alert text.
     */
    SettingKey<String> DISABLE_ALERT = new SettingKey<>("pay_methods_disabled_alert", "");

    /**
     * Long default of 0.
     */
    SettingKey<Long> MAX_DRAW_MONEY = new SettingKey<>("max_draw_money", 0L);
    /**
     * Fixed once from AppConfig2.IS_I18N at interface initialisation and used as the fallback
     * for i18n_api_domain.
     */
    String DEFALUT_DOMAIN = AppConfig2.IS_I18N ? "https://api.intl-app.example" : "https://api.app.example";
    SettingKey<String> I18N_API_DOMAIN = new SettingKey<>("i18n_api_domain", DEFALUT_DOMAIN);

    /**
     * Empty default, so no URL is available unless the setting supplies one.
     */
    SettingKey<String> PAY_GRADE_URL = new SettingKey<>("pay_grade_url", ""); //等级说明url

    // 火力充值
    SettingKey<Integer> SHOW_BUY_DIAMOND = new SettingKey<>("show_huoli_buy_diamond", 0);

    // 钱包中的配置信息
    SettingKey<WalletProtocolConfig> PROTOCAL_CONFIG =
        new SettingKey<>("wallet_config", new WalletProtocolConfig());
    // 火力兑换钻石的配置
    SettingKey<String> EXCHANGE_TITLE = new SettingKey<>("exchange_score_title",
        Graphs.combinationGraph()
            .appContext()
            .getContext()
            .getString(R.string.j_c));
    /**
     * Like EXCHANGE_TITLE, this default is resolved from the app context's resources once, during
     * interface initialisation, rather than on each read.
     */
    SettingKey<String> EXCHANGE_SUBTITLE = new SettingKey<>("exchange_score_subtitle",
        Graphs.combinationGraph()
            .appContext()
            .getContext()
            .getString(R.string.lwy));
    /**
     * From here on, keys take their default from the constructor and pass panel a label together
     * with a second value, which may differ from that default.
     */
    SettingKey<Integer>
        SHOW_EXCHANGE = new SettingKey<Integer>("show_exchange_score", 0)
        .panel("\u662f\u5426\u663e\u793a\u706b\u529b\u6362\u94bb\u77f3", 0);

    /**
     * The constructor default is 0, while panel is given 4.
     */
    SettingKey<Integer>
        PRAISE_DIALOG_RECENT_DAYS = new SettingKey<Integer>("praise_dialog_recent_days", 0).
        panel("\u6700\u8fd1\u6709\u51e0\u5929\u7528\u6237\u6253\u5f00App\u4f1a\u5c55\u793a\u597d\u8bc4\u5f39\u7a97", 4);

    /**
     * The constructor default is 0, while panel is given 5.
     */
    SettingKey<Integer>
        PRAISE_DIALOG_REQUIRE_ACTIVE_DAYS =
        new SettingKey<Integer>("praise_dialog_request_active_days", 0)
            .panel("\u9700\u8981\u5c55\u793a\u5b89\u88c5\u540e\u6fc0\u6d3b\u8d85\u8fc7\u7684\u65f6\u95f4",
                5);

    /**
     * The constructor default is 0, while panel is given 1.
     */
    SettingKey<Integer>
        VIGO_PRAISE_DIALOG_SHOW = new SettingKey<Integer>("vigo_praise_dialog_show", 0).
        panel("Vigo\u597d\u8bc4\u5f39\u7a97\u662f\u5426\u663e\u793a\u5f00\u5173", 1);

    SettingKey<Integer>
        HS_PRAISE_DIALOG_SHOW = new SettingKey<Integer>("hotsoon_praise_dialog_show", 0).
        panel("\u706b\u5c71\u597d\u8bc4\u5f39\u7a97\u662f\u5426\u663e\u793a\u5f00\u5173", 1);

    SettingKey<Integer>
        HS_PRAISE_DIALOG_SHOW_WITHDRAW_SUCCESS =
        new SettingKey<Integer>("hotsoon_praise_dialog_show_withdraw_success", 0).
            panel("\u662f\u5426\u5c55\u793a\u63d0\u73b0\u6210\u529f\u540e\u5f39\u7a97", 1);

    SettingKey<Integer>
        HS_PRAISE_DIALOG_SHOW_DETAIL_DIGG =
        new SettingKey<Integer>("hotsoon_praise_dialog_show_detail_digg", 0).
            panel("\u662f\u5426\u5c55\u793a\u8be6\u60c5\u9875\u70b9\u8d5e\u540e\u5f39\u7a97", 1);

    /**
     * The constructor default is true, while panel is given false.
     */
    SettingKey<Boolean>
        PRAISE_DIALOG_SHOW_FREQUENCY_CONTROL_ENABLE = new SettingKey<Boolean>("praise_dialog_show_frequency_control_enable", true).
        panel("\u662f\u5426\u9700\u8981\u9891\u63a7\uff0c\u4ec5\u6d4b\u8bd5\u4f7f\u7528", false);

    /**
     * This panel call also passes two strings that describe the false and true choices.
     */
    SettingKey<Boolean> LIVE_SHOW_FANS_CLUB_RENEWAL = new SettingKey<Boolean>("show_fansclub_renewal", false).panel("粉丝团自动点亮", false, "false: 没有入口", "true: 有入口");
    SettingKey<Boolean> SHOW_DIAMONDS_TAB_IN_WALLET_I18N = new SettingKey<Boolean>("show_diamonds_tab_in_wallet_i18n", false).panel("Vigo直播的钱包页是否展示钻石tab", false);

    /**
     * Paired with ALIPAY_NEW_EVENT_URL below, and both default to an empty string.
     */
    SettingKey<String> ALIPAY_NEW_EVENT_STR = new SettingKey<>("alipay_new_event_str", "");
    SettingKey<String> ALIPAY_NEW_EVENT_URL = new SettingKey<>("alipay_new_event_url", "");

    /**
     * Built on a raw SettingKey with an Integer default of 1, which the panel value matches.
     */
    SettingKey<Integer> WALLET_MEMORY_LEAK_SWITCH = new SettingKey("WALLET_MEMORY_LEAK_SWITCH", Integer.valueOf(1)).panel("钱包页内存泄露尝试修复的开关", 1);

    /**
     * The same URL serves as both the constructor default and the panel value.
     */
    SettingKey<String> CJ_WITHDRAW_URL = new SettingKey<String>("cj_withdraw_url", "https://webcast.app.example/falcon/webcast_huoshan/page/exchange_cash/index.html?__live_platform__=webcast")
            .panel("财经提现地址", "https://webcast.app.example/falcon/webcast_huoshan/page/exchange_cash/index.html?__live_platform__=webcast");
}
