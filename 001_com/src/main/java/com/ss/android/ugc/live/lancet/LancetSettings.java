/*
 * Declares feature switches as SettingKey constants, each with a key string, a default value and a
 * panel label with its own default; as interface fields they are implicitly public, static and
 * final. Code reads them through getValue, as ReflectionCache.enableSyncBinder does with
 * ENABLE_SYNC_BINDER. Every Boolean key here defaults to true except SKIP_PARSER.
 */
package com.ss.android.ugc.live.lancet;

import com.ss.android.ugc.core.setting.SettingKey;

import java.util.Arrays;
import java.util.List;

public interface LancetSettings {

    /**
     * The Java literal "\\|" is the two characters backslash and pipe, a pipe escaped for regular
     * expressions; per the label, several characters may be listed separated by commas.
     */
    SettingKey<String> URL_ESCAPE_CHARACTER = new SettingKey<>("url_escape_character", "\\|").panel("URL 需要转义字符(比如\"|\", 用 \",\" 分隔)", "\\|");

    SettingKey<Boolean> SKIP_PARSER = new SettingKey<>("skip_parser", false).panel("跳过 apk 文件 parser，直接安装", false);

    /**
     * The default is a one-element list holding "all"; Arrays.asList gives a fixed-size list, so
     * elements can't be added to or removed from this default.
     */
    SettingKey<List<String>> SKIP_PARSER_MODEL_LIST = new SettingKey<>("skip_parser_model_list", Arrays.asList("all")).panel("跳过 parser 的机型", Arrays.asList("all"));

    SettingKey<Boolean> FORBID_COLLECT_INSTALL_LIST = new SettingKey<>("forbid_collect_install_list", true).panel("在安装 gms 的手机上禁止收集上报用户安装列表", true);

    SettingKey<Boolean> ENABLE_LANCET_URI = new SettingKey<>("enable_lancet_uri", true).panel("使用 Lancet 处理URI.create异常", true);

    SettingKey<Boolean> ENABLE_SYNC_BINDER = new SettingKey<>("enable_sync_binder", true).panel("同步调用 Binder", true);

    SettingKey<Boolean> REGISTER_PUSH_APP_OTHER_THREAD = new SettingKey<>("register_push_app_other_thread", true).panel("Push registerPushApp 放到子线程", true);

    SettingKey<Boolean> BIND_LOG_SERVICE_OTHER_THREAD = new SettingKey<>("bind_log_service_other_thread", true).panel("MessageLogClient.doBindService 放到子线程", true);

    SettingKey<Boolean> DOWNLOAD_AUTO_REFRESH_OTHER_THREAD = new SettingKey<>("download_auto_refresh_other_thread", true).panel("DownloadReceiver.autoRefreshUnsuccessDownloadTask 放到子线程", true);

    SettingKey<Boolean> PUSH_UTILS_SERVICE_OTHER_THREAD = new SettingKey<>("push_utils_service_other_thread", true).panel("PushUtils.startOrBindService 放到子线程", true);

    SettingKey<Boolean> NETWORK_RECEIVER_OTHER_THREAD = new SettingKey<>("network_receiver_other_thread", true).panel("NetworkConnectChangeReceiver 放到子线程", true);

    SettingKey<Boolean> NOTIFY_BY_SERVICE_OTHER_THREAD = new SettingKey<>("notify_by_service_other_thread", true).panel("DownloadNotificationManager.notifyByService 放到子线程", true);

    SettingKey<Boolean> NOTIFY_CANCEL_OTHER_THREAD = new SettingKey<>("notify_cancel_other_thread", true).panel("DownloadNotificationManager.cancel 放到子线程", true);

    SettingKey<Boolean> MIRA_RECEIVE_OTHER_THREAD = new SettingKey<>("mira_receive_other_thread", true).panel("MiraErrorLogReceiver.onReceive 放到子线程", true);

    SettingKey<Boolean> UMENG_PAGE_TRACK_OTHER_THREAD = new SettingKey<>("umeng_page_track_other_thread", true).panel("Umeng 记录页面切换时长放到子线程", true);
}
