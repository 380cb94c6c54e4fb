/*
 * Declares the flame send setting keys with their defaults. They cover an integer panel style, a
 * recharge dialog title and content, two page-info configs parsed into the given classes, and an
 * integer defaulting to 0. The title and content defaults call ResourceUtils.getString when the
 * interface is first initialized.
 */
package com.ss.android.ugc.flame.setting;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.setting.SettingKey;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.flameapi.pojo.FlamePageInfo;
import com.ss.android.ugc.flameapi.pojo.FlamePageInfo2;

public interface FlameSendSettingKeys {
    SettingKey<Integer> FLAME_CHARGE_PANNEL_UI_STYLE = new SettingKey<>("flame_send_pannel_style", 0).panel("火苗充值面板样式", 1);
    SettingKey<String> FLAME_RECHARGE_DIALOG_TITLE = new SettingKey<>("send_flame_with_diamond_popup_title", ResourceUtils.getString(R.string.ce5));
    SettingKey<String> FLAME_RECHARGE_DIALOG_CONTENT = new SettingKey<>("send_flame_with_diamond_popup_contents", ResourceUtils.getString(R.string.ce4));
    SettingKey<FlamePageInfo2> FLAME_RECEIVE_EMPTY = new SettingKey<>("flame_receive_empty_info_config", FlamePageInfo2.class).panel("火苗收到空页面相关信息", null);
    SettingKey<FlamePageInfo> FLAME_SEND_EMPTY = new SettingKey<>("flame_send_empty_page_config", FlamePageInfo.class).panel("火苗送页面空信息", null);
    SettingKey<Integer> INTERACT_ADD_TEXT = new SettingKey<>("interact_add_text", 0);
}
