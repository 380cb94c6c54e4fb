/*
 * Declares the IM feature's setting keys as interface constants, which makes them implicitly
 * public, static and final. Each key names a remote setting. Object-typed configs are given a
 * class to deserialize into. Primitive, string and list keys carry an inline default. Many keys
 * also call panel with a label and a default, usually the same default as the constructor.
 */
package com.ss.android.chat.setting;

import com.ss.android.chat.model.ChatPushPerDialogData;
import com.ss.android.chat.session.data.PushPerDialogText;
import com.ss.android.chat.session.data.PushRecheckDialogConfig;
import com.ss.android.ugc.core.model.BlockListText;
import com.ss.android.ugc.core.setting.SettingKey;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public interface IMSettingKeys {
    /**
     * Uses the Class constructor, so ChatSettings is the target type for the ichat_conf value.
     */
    SettingKey<ChatSettings> CHAT_SETTING = new SettingKey<>("ichat_conf", ChatSettings.class);
    SettingKey<ChatSdkSettings> CHAT_SDK_SETTING =
            new SettingKey<>("ichat_sdk_conf", ChatSdkSettings.class);
    SettingKey<BlockListText> BLOCK_LIST_TEXT = new SettingKey<>("block_list_text", BlockListText.class);
    SettingKey<PushRecheckDialogConfig> CHAT_FLOAT_BAR = new SettingKey<>("private_letter_float_bar", PushRecheckDialogConfig.class)
            .panel("私信列表页push权限浮窗提醒", null);
    /**
     * Builds two separate PushPerDialogText objects with the same text, one for the key and one
     * for panel.
     */
    SettingKey<PushPerDialogText> CHAT_FLOAT_BAR_TEXT =
            new SettingKey<PushPerDialogText>("chat_floating_window_push_text", new PushPerDialogText("当你有新消息时，要通知你吗？", "好的"))
                    .panel("私信列表push权限悬浮窗文案", new PushPerDialogText("当你有新消息时，要通知你吗？", "好的"));
    SettingKey<ChatPushPerDialogData> CHAT_PUSH_PER_DIALOG = new SettingKey<>("private_letter_pop_ups", ChatPushPerDialogData.class)
            .panel("私信对话页push权限对话框提醒", null);
    /**
     * This panel call reuses the label string given for CHAT_FLOAT_BAR_TEXT.
     */
    SettingKey<PushPerDialogText> CHAT_PUSH_PER_DIALOG_TEXT =
            new SettingKey<PushPerDialogText>("chat_detail_popup_push_text", new PushPerDialogText("当你有新消息时，要通知你吗？", "好的"))
                    .panel("私信列表push权限悬浮窗文案", new PushPerDialogText("当你有新消息时，要通知你吗？", "好的"));
    /**
     * The integer defaults here and below are repeated in their panel calls.
     */
    SettingKey<Integer> EMOJI_MONITOR_WAY = new SettingKey<Integer>("emoji_monitor_keyboard", 0)
            .panel("emoji键盘高度计算方式", 0);
    SettingKey<Integer> IM_ENABLE_FLAME_GROUP = new SettingKey<Integer>("lucky_group_open", 0)
            .panel("是否显示火力群聊", 0);

    SettingKey<String> LUCKY_GROUP_FLAME_ENTER_URL = new SettingKey<String>("lucky_group_flame_enter_url", "https://app.example/falcon/live_inapp/page/chat_force/index.html?hide_nav_bar=1")
            .panel("火力群聊页地址", "https://app.example/falcon/live_inapp/page/chat_force/index.html?hide_nav_bar=1");
    SettingKey<String> IM_FLAME_GROUP_FAQ = new SettingKey<String>("im_flame_group_faq", "https://app.example/magic/page/ejs/5d1984d30240a50239475ce4?appType=app")
            .panel("火力群聊FAQ", "https://app.example/magic/page/ejs/5d1984d30240a50239475ce4?appType=app");
    SettingKey<Integer> IM_WS_SEND_TIME_OUT = new SettingKey<>("im_ws_send_time_out", 1000).panel("im长连接超时时间", 1000);
    SettingKey<Integer> IM_WS_SEND_RETRY_TIME = new SettingKey<>("im_ws_send_retry_time", 1).panel("im长连接重试次数", 1);
    SettingKey<Boolean> IM_GROUP_SHARE_OPEN = new SettingKey<>("group_share_entry_open", false).panel("群分享入口是否所有成员可见", false);
    SettingKey<String> IM_GROUP_FAQ = new SettingKey<>("im_group_faq", "https://feedback.example/app/in_app/feedback/?paths=10206,10207").panel("群聊FAQ", "https://feedback.example/app/in_app/feedback/?paths=10206,10207");
    /**
     * Arrays.asList gives a fixed-size list, so adding to or removing from this default throws
     * UnsupportedOperationException.
     */
    SettingKey<List<String>> HIDE_CHAT_INPUT_UID_LIST = new SettingKey<>("hide_chat_input_list", Arrays.asList("99658015761"));
    /**
     * The default is a single empty ArrayList instance held by this key; no panel is declared
     * here.
     */
    SettingKey<List<String>> IM_IMAGE_DOMAINS_LIST = new SettingKey<>("image_domains_list", new ArrayList<String>());
}
