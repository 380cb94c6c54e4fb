package com.ss.android.ugc.effectmanager;

import com.ss.android.ugc.effectmanager.effect.model.Effect;

/**
 * Support for effects that need algorithm models downloaded from the effect platform. No model
 * server is set up, so it is never initialized and nothing resolves model files through it; an
 * effect is ready as soon as its own package is downloaded.
 */
public class DownloadableModelSupport {

    public interface LibraryLoader {
        void loadLibrary(String name);
    }

    /**
     * Finds model files by name for the effect engine.
     */
    public interface ResourceFinder {
        String findResourceUri(String name);
    }

    private static final DownloadableModelSupport INSTANCE = new DownloadableModelSupport();
    private static LibraryLoader sLibraryLoader;

    private final ResourceFinder mResourceFinder = name -> null;

    public static void setLibraryLoader(LibraryLoader loader) {
        sLibraryLoader = loader;
    }

    public static boolean isInitialized() {
        return false;
    }

    public static DownloadableModelSupport getInstance() {
        return INSTANCE;
    }

    public boolean isEffectReady(EffectManager effectManager, Effect effect) {
        return effectManager != null && effectManager.isEffectDownloaded(effect);
    }

    public ResourceFinder getResourceFinder() {
        return mResourceFinder;
    }
}
