/*
 * ILanguageHelper implementation. resetLanguage reapplies the language through LanguageUtil with
 * the resource context and, unlike AppRestartRunnable, lets exceptions propagate;
 * resumeLanguageSettings does nothing.
 */
package com.ss.android.ugc.live.language;

import com.ss.android.ugc.core.depend.langugae.ILanguageHelper;
import com.ss.android.ugc.core.language.LanguageUtil;
import com.ss.android.ugc.core.utils.ResourceUtils;

public class LanguageHelper implements ILanguageHelper {
    @Override
    public void resumeLanguageSettings() {

    }

    @Override
    public void resetLanguage() {
        LanguageUtil.appRestartSettingLanguage(ResourceUtils.getContext());
    }
}
