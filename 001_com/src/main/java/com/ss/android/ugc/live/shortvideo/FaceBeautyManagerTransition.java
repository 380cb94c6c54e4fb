/*
 * Static pass-through that forwards a preview size ratio to the shared media engine instance; it
 * cannot be instantiated.
 */
package com.ss.android.ugc.live.shortvideo;

import com.ss.android.medialib.coexist.MediaEngineFacade;

public class FaceBeautyManagerTransition {
    private FaceBeautyManagerTransition() {
    }

    public static void setPreviewSizeRatio(float previewSizeRatio) {
        MediaEngineFacade.getInstance().setPreviewSizeRatio(previewSizeRatio);
    }
}
