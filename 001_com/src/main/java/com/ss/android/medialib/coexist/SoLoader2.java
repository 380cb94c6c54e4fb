/*
 * Picks how to load a native library by name. When ReLinker loading is off, every name goes to
 * VideoEditInvoker.access$000. When it is on, names recorded in HAS_LOADED_LIBS go there too.
 * "cms" goes to Librarian if its flag is set, and every other name goes to ReLinker with the app
 * context. Names are recorded before loading.
 */
package com.ss.android.medialib.coexist;

import com.bytedance.librarian.Librarian;
import com.getkeepsafe.relinker.ReLinker;
import com.ss.android.ugc.core.analytics.ALogWrapper;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.live.lancet.ReflectionCache;

public class SoLoader2 {
    /**
     * Loads a native library through System, Librarian or ReLinker depending on configuration
     * and on whether it was loaded before.
     */
    static void loadLibrary(String s) {
        if (ReflectionCache.LOAD_LIBRARY_BY_RELINKER.getValue().booleanValue()) {
            // Because the name is added before loading in both branches below, a second call with
            // the same name always takes this branch, even if the first load threw.
            if (ReflectionCache.HAS_LOADED_LIBS.contains(s)) {
                ALogWrapper.i("SoLoaderLancet", "systemLoadLibrary -> call System: " + s);
                VideoEditInvoker.access$000(s);
            } else if ("cms".equals(s) && ReflectionCache.LOAD_SAFESDK_LIBRARY_BY_LIBRARIAN.getValue().booleanValue()) {
                ALogWrapper.i("SoLoaderLancet", "systemLoadLibrary -> call Librarian: " + s);
                ReflectionCache.HAS_LOADED_LIBS.add(s);
                Librarian.loadLibrary("cms");
            } else {
                ALogWrapper.i("SoLoaderLancet", "systemLoadLibrary -> call ReLinker: " + s);
                ReflectionCache.HAS_LOADED_LIBS.add(s);
                ReLinker.loadLibrary(GraphProvider.combinationGraph().context(), s);
            }
        } else {
            // With ReLinker loading off, nothing is recorded in HAS_LOADED_LIBS.
            VideoEditInvoker.access$000(s);
        }
    }
}
