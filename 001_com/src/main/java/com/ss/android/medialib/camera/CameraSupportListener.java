/*
 * Receives a list of CHRYCamera.CameraSupportInfo entries through its single support callback.
 */
package com.ss.android.medialib.camera;

import java.util.List;

public interface CameraSupportListener {
    void support(List<CHRYCamera.CameraSupportInfo> supportInfos);
}
