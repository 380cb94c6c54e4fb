package com.ss.android.ugc.core.depend.mobile;

import android.app.Activity;

import java.util.Map;

/**
 * Identity checks before account changes. The pending result is handed to the check screen once
 * through getAndSetNull.
 */
public interface IIDManager {
    void startVerifyID(Activity activity, int requestCode, Map<String, String> params, IDResult result);

    IDResult getAndSetNull();

    interface IDResult {
        void onSuccess();

        void onFail();

        void onCancel();
    }
}
