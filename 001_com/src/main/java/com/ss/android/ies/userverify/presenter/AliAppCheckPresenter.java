/*
 * Detects whether an app handling a particular URI scheme is installed. It builds a view intent
 * for that scheme, asks the package manager through IntentCompat for activities that can resolve
 * it, and reports true when at least one exists.
 */
package com.ss.android.ies.userverify.presenter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.ss.android.ies.userverify.contract.AliVerifyContract;

import java.util.List;

public class AliAppCheckPresenter implements AliVerifyContract.AliAppChecker {
    private final AliVerifyContract.AliVerifyUiView uiView;

    public AliAppCheckPresenter(final AliVerifyContract.AliVerifyUiView aliVerifyUiView) {
        this.uiView = aliVerifyUiView;
    }

    @Override
    public boolean hasAliApplication(Context context) {
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        IntentCompat.setDataCompat(intent, Uri.parse("alipays://"));
        // IntentCompat may serialize this query on a shared lock; the flag also asks for the
        // matching intent filter in each result.
        List activities = IntentCompat.queryActivities(packageManager, intent, PackageManager.GET_RESOLVED_FILTER);
        // A null list is treated the same as an empty one, so the method never throws on a missing
        // result.
        return activities != null && activities.size() > 0;
    }
}
