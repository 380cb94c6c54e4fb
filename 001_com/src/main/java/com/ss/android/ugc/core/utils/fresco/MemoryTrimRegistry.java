/*
 * Holds the Fresco memory-trimmable objects registered with it and trims all of them on request
 * when the FRESCO_TRIM_MEMORY_ON setting is on. getInstance lazily creates one shared registry
 * under a class lock; the set is copy-on-write, so registration can run during a trim, which
 * iterates a snapshot.
 */
package com.ss.android.ugc.core.utils.fresco;

import com.facebook.common.memory.MemoryTrimType;
import com.facebook.common.memory.MemoryTrimmable;
import com.facebook.common.memory.MemoryTrimmableRegistry;
import com.ss.android.ugc.core.setting.CoreSettingKeys;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class MemoryTrimRegistry implements MemoryTrimmableRegistry {

    private static MemoryTrimRegistry instance;

    private Set<MemoryTrimmable> trimmables;

    public static synchronized MemoryTrimRegistry getInstance() {
        if (instance == null) {
            instance = new MemoryTrimRegistry();
        }
        return instance;
    }

    public MemoryTrimRegistry() {
        trimmables = new CopyOnWriteArraySet<>();
    }

    @Override
    public void registerMemoryTrimmable(MemoryTrimmable trimmable) {
        // Null is ignored, and adding an already registered trimmable has no effect because the
        // store is a set.
        if (trimmable != null) {
            trimmables.add(trimmable);
        }
    }

    @Override
    public void unregisterMemoryTrimmable(MemoryTrimmable trimmable) {
        if (trimmable != null) {
            trimmables.remove(trimmable);
        }
    }

    public void trimMemory(MemoryTrimType trimType) {
        if (CoreSettingKeys.FRESCO_TRIM_MEMORY_ON.getValue()) {
            for (MemoryTrimmable trimmable : trimmables) {
                trimmable.trim(trimType);
            }
        }
    }
}
