/*
 * Loads a native library by name. When the ReflectionCache flag is off, it always uses
 * System.loadLibrary. When it is on, names already in HAS_LOADED_LIBS go to System.loadLibrary.
 * New names are recorded first, then loaded through Librarian (only "cms" with its extra flag) or
 * through ReLinker with the app context.
 */
package com.ss.android.ugc.live.shortvideo.dagger;

import com.bytedance.librarian.Librarian;
import com.getkeepsafe.relinker.ReLinker;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.analytics.ALogWrapper;
import com.ss.android.ugc.live.lancet.ReflectionCache;

public class ShortVideoContext$_lancet {
    private ShortVideoContext$_lancet() {
    }

    static void com_ss_android_ugc_live_lancet_SoLoaderLancet_systemLoadLibrary(String str) {
        if(ReflectionCache.LOAD_LIBRARY_BY_RELINKER.getValue()){
            if (ReflectionCache.HAS_LOADED_LIBS.contains(str)){
                ALogWrapper.info("SoLoaderLancet", "systemLoadLibrary -> call System: " + str);
                System.loadLibrary(str);
            }else {
                if ("cms".equals(str) && ReflectionCache.LOAD_SAFESDK_LIBRARY_BY_LIBRARIAN.getValue()){
                    ALogWrapper.info("SoLoaderLancet", "systemLoadLibrary -> call Librarian: " + str);
                    // The name is recorded before loading, so a later call with the same name
                    // takes the System.loadLibrary path even if this load threw.
                    ReflectionCache.HAS_LOADED_LIBS.add(str);
                    Librarian.loadLibrary("cms");
                }else{
                    ALogWrapper.info("SoLoaderLancet", "systemLoadLibrary -> call ReLinker: " + str);
                    ReflectionCache.HAS_LOADED_LIBS.add(str);
                    ReLinker.loadLibrary(GraphProvider.combinationGraph().context(), str);
                }
            }
        }else{
            System.loadLibrary(str);
        }
    }
}
