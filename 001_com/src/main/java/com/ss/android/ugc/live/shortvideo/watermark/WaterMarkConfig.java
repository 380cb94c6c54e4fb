/*
 * Builds output paths for watermarking. One is a random .mp4 name under the external DCIM/Camera
 * folder. The other is a PNG watermark image rendered into the external picture cache, with its
 * text prefix and style chosen by the I18N build flag. The PNG methods hand everything on to
 * WaterMarkImageHelper and return its path array.
 */
package com.ss.android.ugc.live.shortvideo.watermark;

import android.os.Environment;

import com.ss.android.ugc.live.liveshortvideo_so.AppBuildConfig;
import com.ss.android.ugc.live.shortvideo.bridge.depend.model.IUserInput;
import com.ss.android.ugc.live.shortvideo.config.ShortVideoConfig;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.shortvideo.util.ToolFileUtil;

import java.io.File;

public class WaterMarkConfig {

    private WaterMarkConfig() {

    }

    public static String getTargetWaterMarkVideoPath() {
        String dirPath = WaterMarkConfigLancet.getExternalStorageDirectorySynced()
                + "/" + Environment.DIRECTORY_DCIM + "/Camera/";
        // The folder is created before the file name is appended, so the returned path points into
        // an existing directory.
        ToolFileUtil.ensureDirExists(dirPath);
        return dirPath + ShortVideoConfig.getRandomMp4FileName();
    }

    public static String[] getWaterMarkPngFilesWidthDefaulText(String path, int height) {
        IUserInput user = EnvUtils.liveStreamService().getCurUser();
        // Without a current user there is no id to print, so no image is made and an empty array
        // is returned.
        if (user == null) {
            return new String[0];
        }
        String text = AppBuildConfig.I18N.booleanValue()
                ? "ID:" + user.getShortId() : "火山号:" + user.getShortId();
        return getWaterMarkPngFiles(path, text, height);
    }

    public static String[] getWaterMarkPngFiles(String path, String text, final int height) {
        File dir = EnvUtils.fileOperation().getExternalPictureCacheDir(EnvUtils.context());
        String cacheDir = dir.getAbsolutePath();
        String fileName = "water_mark";
        // The style string selects the logo drawable and the text margin inside
        // WaterMarkImage.createWaterMark.
        String style = AppBuildConfig.I18N.booleanValue() ? "vigo" : "hotsoon";
        return WaterMarkImageHelper.createWaterMarkImages(
                EnvUtils.context(), path, height, text, cacheDir, fileName, style);
    }
}
