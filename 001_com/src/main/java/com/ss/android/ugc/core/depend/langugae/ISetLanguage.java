/*
 * A single hook, setLanguage, that takes nothing and returns nothing.
 */
package com.ss.android.ugc.core.depend.langugae;

public interface ISetLanguage {
    void setLanguage();
}
