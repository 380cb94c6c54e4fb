/*
 * Gives the avatar upload code a LayoutInflater and an avatar File. createLayoutInflater returns a
 * LifecycleAsyncInflater.PrefixedLayoutInflater when the HOOK_LAYOUT_INFLATER setting is on, and
 * otherwise AvatarUploadDelegate.access$600(context). getAvatarFile calls
 * AvatarUploadDelegate.access$800(), holding the PackageManagerHooks.class lock only when sync
 * binder mode is enabled.
 */
package com.ss.android.ugc.live.profile.edit.uploadavatar;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;
import com.ss.android.ugc.live.lancet.ReflectionCache;
import com.ss.android.ugc.live.lancet.PackageManagerHooks;

import java.io.File;

public class UploadViewFactory {

    static LayoutInflater createLayoutInflater(Context context) {
        boolean openHookInflater = false;
        // Any Throwable while reading the setting leaves the flag false, so the delegate's
        // inflater is used.
        try {
            openHookInflater = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable e) {

        }
        if (openHookInflater) {
            return new LifecycleAsyncInflater.PrefixedLayoutInflater(context);
        } else {
            return AvatarUploadDelegate.access$600(context);
        }
    }

    static File getAvatarFile() {
        File file = null;
        if(!ReflectionCache.enableSyncBinder()) {
            return AvatarUploadDelegate.access$800();
        } else {
            // serialize the lookup while sync binder mode is enabled
            synchronized(PackageManagerHooks.class) {
                file = AvatarUploadDelegate.access$800();
            }
        }
        return file;
    }
}
