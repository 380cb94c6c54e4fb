/*
 * Two language operations, resumeLanguageSettings and resetLanguage, both taking no arguments.
 */
package com.ss.android.ugc.core.depend.langugae;

public interface ILanguageHelper {
    void resumeLanguageSettings();

    void resetLanguage();
}
