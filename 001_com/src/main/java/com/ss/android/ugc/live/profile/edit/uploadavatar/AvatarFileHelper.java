/*
 * Returns the File from AvatarCacheProvider.access$600(), calling it directly when
 * ReflectionCache.enableSyncBinder() is false and otherwise holding the PackageManagerHooks.class
 * lock, so calls in that mode run one at a time.
 */
package com.ss.android.ugc.live.profile.edit.uploadavatar;

import com.ss.android.ugc.live.lancet.ReflectionCache;
import com.ss.android.ugc.live.lancet.PackageManagerHooks;

import java.io.File;

public class AvatarFileHelper {

    static File getAvatarFile() {
        File file = null;
        if(!ReflectionCache.enableSyncBinder()) {
            return AvatarCacheProvider.access$600();
        } else {
            // serialize the lookup while sync binder mode is enabled
            synchronized(PackageManagerHooks.class) {
                file = AvatarCacheProvider.access$600();
            }
        }
        return file;
    }
}
