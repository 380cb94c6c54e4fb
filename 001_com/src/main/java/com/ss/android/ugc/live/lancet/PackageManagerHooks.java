/*
 * Wraps storage, package-query and shared-preferences calls so that they can be serialized. When
 * ReflectionCache.enableSyncBinder() returns true, each wrapper runs the original while holding
 * the PackageManagerHooks class lock. Calls that take the lock therefore run one at a time across
 * all threads. Otherwise the original runs without the lock. Results and checked exceptions pass
 * through unchanged, except in isExternalStorageEmulated.
 */
package com.ss.android.ugc.live.lancet;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;

import java.io.File;
import java.util.List;

import me.ele.lancet.base.Origin;

public class PackageManagerHooks {
    /**
     * Static and instance wrappers all lock the same class object, so a slow original in any of
     * them blocks the others while sync mode is on.
     */
    public static File getExternalStorageDirectory() {
        File externalStorageDirectory;
        if (!ReflectionCache.enableSyncBinder()) {
            externalStorageDirectory = (File)(Origin.call());
        } else {
            synchronized (PackageManagerHooks.class) {
                externalStorageDirectory = (File)(Origin.call());
            }
        }

        return externalStorageDirectory;
    }

    /**
     * In both branches, any Throwable from the original, Errors included, is swallowed and
     * reported as false.
     */
    public static boolean isExternalStorageEmulated() {
        boolean isExternalStorageEmulated;
        if (!ReflectionCache.enableSyncBinder()) {
            isExternalStorageEmulated = false;
            try {
                isExternalStorageEmulated = (Boolean)(Origin.call());
            } catch (Throwable e) {
                // skip
            }
        } else {
            synchronized (PackageManagerHooks.class) {
                try {
                    isExternalStorageEmulated = (Boolean)(Origin.call());
                } catch (Throwable e) {
                    // skip
                    isExternalStorageEmulated = false;
                }
            }
        }

        return isExternalStorageEmulated;
    }

    /**
     * callThrowOne lets NameNotFoundException propagate out of the synchronized block, and the
     * lock is released as the exception leaves it.
     */
    public PackageInfo getPackageInfo(String packageName, int i) throws PackageManager.NameNotFoundException {
        PackageInfo packageInfo;
        if (!ReflectionCache.enableSyncBinder()) {
            packageInfo = (PackageInfo)(Origin.callThrowOne());
        } else {
            synchronized (PackageManagerHooks.class) {
                packageInfo = (PackageInfo)(Origin.callThrowOne());
            }
        }

        return packageInfo;
    }

    public SharedPreferences getSharedPreferences(File file, int i) {
        SharedPreferences sharedPreferences;
        if (!ReflectionCache.enableSyncBinder()) {
            sharedPreferences = (SharedPreferences)(Origin.call());
        } else {
            synchronized (PackageManagerHooks.class) {
                sharedPreferences = (SharedPreferences)(Origin.call());
            }
        }

        return sharedPreferences;
    }

    /**
     * The query wrappers return the original list as is, so a null from the original reaches the
     * caller as null.
     */
    public List<ResolveInfo> queryBroadcastReceivers(Intent intent, int i) {
        List<ResolveInfo> resolveInfos;
        if (!ReflectionCache.enableSyncBinder()) {
            resolveInfos = (List<ResolveInfo>)(Origin.call());
        } else {
            synchronized (PackageManagerHooks.class) {
                resolveInfos = (List<ResolveInfo>)(Origin.call());
            }
        }

        return resolveInfos;
    }

    public List<ResolveInfo> queryIntentActivities(Intent intent, int i) {
        List<ResolveInfo> resolveInfos;
        if (!ReflectionCache.enableSyncBinder()) {
            resolveInfos = (List<ResolveInfo>)(Origin.call());
        } else {
            synchronized (PackageManagerHooks.class) {
                resolveInfos = (List<ResolveInfo>)(Origin.call());
            }
        }

        return resolveInfos;
    }

    public List<ResolveInfo> queryIntentServices(Intent intent, int i) {
        List<ResolveInfo> resolveInfos;
        if (!ReflectionCache.enableSyncBinder()) {
            resolveInfos = (List<ResolveInfo>)(Origin.call());
        } else {
            synchronized (PackageManagerHooks.class) {
                resolveInfos = (List<ResolveInfo>)(Origin.call());
            }
        }

        return resolveInfos;
    }

    public ProviderInfo resolveContentProvider(String str, int i) {
        ProviderInfo providerInfo;
        if (!ReflectionCache.enableSyncBinder()) {
            providerInfo = (ProviderInfo)(Origin.call());
        } else {
            synchronized (PackageManagerHooks.class) {
                providerInfo = (ProviderInfo)(Origin.call());
            }
        }

        return providerInfo;
    }

    /**
     * The setting is read again on every call, so turning sync mode on or off applies to the next
     * call without any other step.
     */
    public ProviderInfo resolveContentProviderAsUser(String str, int i, int i2) {
        ProviderInfo providerInfo;
        if (!ReflectionCache.enableSyncBinder()) {
            providerInfo = (ProviderInfo)(Origin.call());
        } else {
            synchronized (PackageManagerHooks.class) {
                providerInfo = (ProviderInfo)(Origin.call());
            }
        }

        return providerInfo;
    }
}
