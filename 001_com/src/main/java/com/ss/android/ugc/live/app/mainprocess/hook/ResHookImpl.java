package com.ss.android.ugc.live.app.mainprocess.hook;

import android.app.Application;
import android.os.Build;

import com.ss.android.ugc.live.app.mainprocess.hook.vivobug.SynchronizedArrayList;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * On vivo devices the framework's list of live Resources is read and written from several threads
 * without a lock; this swaps it for a SynchronizedArrayList with the same entries. Elsewhere, or
 * if the framework differs, nothing changes.
 */
public class ResHookImpl implements AppHooks2.ResHook {

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void hook(Application application) {
        if (!"vivo".equalsIgnoreCase(Build.MANUFACTURER)) {
            return;
        }
        try {
            Class<?> managerClass = Class.forName("android.app.ResourcesManager");
            Method getInstance = managerClass.getDeclaredMethod("getInstance");
            getInstance.setAccessible(true);
            Object manager = getInstance.invoke(null);
            Field field = managerClass.getDeclaredField("mResourceReferences");
            field.setAccessible(true);
            Object current = field.get(manager);
            if (current instanceof ArrayList && !(current instanceof SynchronizedArrayList)) {
                SynchronizedArrayList replacement = new SynchronizedArrayList();
                synchronized (manager) {
                    replacement.addAll((ArrayList) field.get(manager));
                    field.set(manager, replacement);
                }
            }
        } catch (Throwable ignored) {
            // Framework layout differs: leave it as it is.
        }
    }
}
