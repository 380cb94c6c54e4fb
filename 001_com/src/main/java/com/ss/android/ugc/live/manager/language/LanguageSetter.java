/*
 * Implements ISetLanguage by opening the language setting screen.
 */
package com.ss.android.ugc.live.manager.language;

import com.ss.android.ugc.core.depend.langugae.ISetLanguage;

public class LanguageSetter implements ISetLanguage {
    public LanguageSetter() {
    }

    /**
     * Needs no arguments and starts LanguageSettingActivity through its static helper.
     */
    @Override
    public void setLanguage() {
        LanguageSettingActivity.startLanguageSettingActivity();
    }
}
