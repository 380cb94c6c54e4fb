/*
 * Calls LanguageUtil.appRestartSettingLanguage with the resource context and swallows any
 * Exception, so a failure does not reach the caller.
 */
package com.ss.android.ugc.live.language;

import com.ss.android.ugc.core.language.LanguageUtil;
import com.ss.android.ugc.core.utils.ResourceUtils;

public class AppRestartRunnable implements Runnable {
    @Override
    public void run() {
        try {
            LanguageUtil.appRestartSettingLanguage(ResourceUtils.getContext());
        } catch (Exception e) {
        }
    }
}
