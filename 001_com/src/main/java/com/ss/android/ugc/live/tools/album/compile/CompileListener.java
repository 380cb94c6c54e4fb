/*
 * Callbacks that report a compile's progress as a float and then its success or failure.
 */
package com.ss.android.ugc.live.tools.album.compile;

public interface CompileListener {

    void onCompileProgress(float progress);

    void onCompileSuccess();

    void onCompileFail();
}
