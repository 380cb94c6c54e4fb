/*
 * Shares the running app's own installed APK with one messaging app. isApkShareAvailable requires
 * that target package to be installed and the APK_PACKAGE_SHARE setting to be on. shareApk copies
 * the APK from its install path into the external cache dir, then sends the copy with ACTION_SEND.
 * The target package, and an optional activity inside it, are chosen once at class load from
 * AppConfig2.IS_I18N. getInstance lazily builds the single instance that callers share.
 */
package com.ss.android.ugc.share.sharelet.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.ss.android.common.util.ToolUtils;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.depend.share.IApkShareLet;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.rxutils.RxUtil;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.StorageFileUtils;
import com.ss.android.ugc.share.setting.ShareSettingKeys;

import java.io.File;

public class ApkShareLet implements IApkShareLet {
    /**
     * volatile so that the double-checked lock in getInstance hands other threads a fully built
     * object.
     */
    private static volatile ApkShareLet instance;
    private static final String sharePackage = AppConfig2.IS_I18N ? "com.whatsapp" : "com.tencent.mobileqq";
    /**
     * Empty in the IS_I18N build, which makes shareApk leave the component unset and address only
     * the package.
     */
    private static final String sharePackageActivity = AppConfig2.IS_I18N ? "" : "com.tencent.mobileqq.activity.JumpActivity";
    private ApkShareLet() {
    }

    public static ApkShareLet getInstance() {
        if (instance == null) {
            synchronized (ApkShareLet.class) {
                if (instance == null) {
                    instance = new ApkShareLet();
                }
            }
        }
        return instance;
    }
    @Override
    public boolean isApkShareAvailable() {
        return ToolUtils.isInstalledApp(ResourceUtils.getContext(), sharePackage)
                && ShareSettingKeys.APK_PACKAGE_SHARE.getValue();
    }

    @SuppressLint("CheckResult")
    @Override
    public boolean shareApk(Activity activity) {
        try {
            Context context = GraphProvider.depends().context();
            PackageInfo packageInfo = PackageInfoLoader.getPackageInfo(context.getPackageManager(), context.getPackageName(), 1);
            // sourceDir is the path of the installed base APK, which serves as the copy source.
            final String saveApk = packageInfo.applicationInfo.sourceDir;
            final File shareApk = new File(StorageFileUtils.getExternalCacheDir(context) + File.separator + "Vigo_best_package.apk");
            RxUtil.create(() -> {
                        // A copy left from an earlier share is deleted first so the copy writes a
                        // fresh file.
                        if (shareApk.exists()) {
                            shareApk.delete();
                        }
                        return StorageFileUtils.fileChannelCopy(saveApk, shareApk.getAbsolutePath());
                    }
            ).subscribe(copied -> {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("*/*");
                intent.setPackage(sharePackage);
                if(!TextUtils.isEmpty(sharePackageActivity)){
                    intent.setClassName(sharePackage, sharePackageActivity);
                }
                Uri fileUri = Uri.fromFile(shareApk);
                intent.putExtra(Intent.EXTRA_STREAM, fileUri);
                activity.startActivity(intent);

            }, throwable -> {

            });
            // true means that setup and subscription threw nothing. It does not wait for the copy
            // or the share, and a copy error goes to the empty error handler, so no intent is
            // sent.
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
