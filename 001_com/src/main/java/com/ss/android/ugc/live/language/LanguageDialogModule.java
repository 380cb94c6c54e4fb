/*
 * Abstract class whose one abstract method returns a ContentLanguageDialog.
 */
package com.ss.android.ugc.live.language;

public abstract class LanguageDialogModule {

    public abstract ContentLanguageDialog contributeContentLanguageDialog();
}
