/*
 * Renders one watermark PNG named pngName under dstPath and returns its path in an array.
 */
package com.ss.android.ugc.live.shortvideo.watermark;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class WaterMarkImageHelper {

    private WaterMarkImageHelper() {

    }

    public static String[] createWaterMarkImages(Context context, String videoPath, int height,
                                                 String logoText, String dstPath, String pngName,
                                                 String style) {
        List<String> filePaths = new ArrayList<>();

        WaterMarkImage waterMarkImage = new WaterMarkImage();
        String newImagePath = dstPath + pngName + ".png";
        if (waterMarkImage.createWaterMark(context, logoText, style)
                .save(newImagePath, videoPath, height)) {
            filePaths.add(newImagePath);
        }
        // The path is added after the save call whatever its result, so the returned array
        // contains it even when save returned false.
        filePaths.add(newImagePath);
        return filePaths.toArray(new String[filePaths.size()]);
    }
}
