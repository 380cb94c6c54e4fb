/*
 * Declares two callbacks for the real-name screen: UI actions on the view, and a check for whether
 * a handling app is installed.
 */
package com.ss.android.ies.userverify.contract;

import android.content.Context;

public class AliVerifyContract {

    public interface AliVerifyUiView {

        void hideSoftInput();

        void showProtocolDialog();
    }

    public interface AliAppChecker {
        boolean hasAliApplication(Context context);
    }
}
