/*
 * Returns the text to append to a share description.
 */
package com.ss.android.ugc.core.share;

import android.text.TextUtils;

import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.setting.CoreSettingKeys;

public class ShareSuffixHelper {
    public static String getShareSuffix() {
        String textSuffix = "";
        // Outside IS_I18N builds the result stays "".
        if (AppConfig2.IS_I18N) {
            textSuffix = ((String) CoreSettingKeys.SHARE_DESC_SUFFIX.getValue()) + ((String) CoreSettingKeys.SHARE_DESC_SUFFIX_URL.getValue());
            // The newline puts the suffix on its own line; it is skipped when both settings are
            // empty, so nothing is added.
            if (!TextUtils.isEmpty(textSuffix)) {
                textSuffix = "\n" + textSuffix;
            }
        }
        return textSuffix;
    }
}
