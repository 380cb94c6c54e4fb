/*
 * Holds the setting keys read by RealNameVerifyServiceImpl: prompt text (empty by default), its
 * hyperlink array, and need_realname_verify, whose default 0 makes getRealNameVerifyResult return
 * true.
 */
package com.ss.android.ugc.verify;

import com.ss.android.ugc.core.model.account.HyperLink;
import com.ss.android.ugc.core.setting.SettingKey;

public interface VerifySettings {
    SettingKey<String> REALNAME_VERIFY_TEXT = new SettingKey<>("realname_verify_prompt_text", "");
    SettingKey<HyperLink[]> HYPER_LINK = new SettingKey<>("hyperlinks", HyperLink[].class);
    SettingKey<Integer> NEED_REALNAME_VERIFY = new SettingKey<>("need_realname_verify", Integer.valueOf(0)).panel("0表示不需要认证，1表示需要认证", Integer.valueOf(0));
}
