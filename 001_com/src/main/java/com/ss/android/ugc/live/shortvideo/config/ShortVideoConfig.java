/*
 * Process-wide, mutable short-video settings: recording and cut limits in milliseconds, working
 * directories, and the cut mode and original sound length that getMaxCutTime reads. The static
 * block runs on first use of the class and needs EnvUtils.graph() to be ready, because it resolves
 * sDir, picks external or internal child directories and creates the NO_MEDIA file. The remaining
 * helpers build random file names under sDir, read EXIF rotation, rotate and save bitmaps, and
 * pack face filter types. The statics are shared with no locking; only bitmap2File is
 * synchronized.
 */
package com.ss.android.ugc.live.shortvideo.config;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.text.TextUtils;

import com.ss.android.ugc.live.shortvideo.bridge.BuildConfig;
import com.ss.android.ugc.live.shortvideo.bridge.depend.IFileOperation;
import com.ss.android.ugc.live.shortvideo.model.ShortVideoSettingKeys;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

public class ShortVideoConfig {
    public static String LABEL = "gan";
    public static long MAX_RECORDING_TIME = 15 * 1000;
    /**
     * 默认拍摄时间15s
     */
    public static long NORMAL_RECORD_TIME = 15 * 1000;
    /**
     * 最大的可选择时长,单位：毫秒
     */
    public static long MAX_CHOSEN_TIME = 30 * 1000;
    public static long MIN_CHOSEN_TIME = 5 * 1000;
    /**
     * 游戏的整个后端逻辑分为两个阶段，倒计时阶段和游戏进行时阶段
     * 倒计时阶段设定为3s，因此游戏拍摄阶段总时长需要在这个基础上再加3s
     */
    public static long MAX_GAME_TIME = 3 * 10 * 1100;
    /**
     * Read only by getMaxCutTime on I18N builds, where 111 to 555 pick a branch and any other
     * value keeps the 15000 ms default.
     */
    public static int cutMode;
    public static String sDir = null;
    public static String sModelDir = null;
    public static String sTmpDir = null;
    public static String sCacheDir = null;
    public static String NO_MEDIA = null;
    /**
     * Length in milliseconds, used only when cutMode is 555.
     */
    private static long originalSoundLength = 0;
    /**
     * These evaluate to 20,971,520 and 52,428,800 bytes.
     */
    public static long MIN_DISK_AMOUNT = 20 * 1024 * 1024;
    public static long MIN_DISK_AMOUNT_KSONG = 50 * 1024 * 1024;

    static {
        // sDir must be set first because isExternalStorageAvailable requires it to be non-empty
        // and existing.
        initToolsRootDir();
        if (isExternalStorageAvailable()) {
            initToolsChildDir();
        } else {
            // setInternalStorage does nothing unless sDir is still empty at this point.
            setInternalStorage(EnvUtils.graph().getLiveStreamService().getApplicationContext());
        }
        EnvUtils.graph().getFileOperation().createFile(NO_MEDIA, true);
    }

    public static int effectRenderChain() {
        return 1;
    }

    public static long getMaxRecordingTime() {
        return MAX_RECORDING_TIME;
    }

    public static boolean normalMode() {
        return true;
    }

    public static String getRandomMp3File() {
        return getRandomFile(".mp3");
    }

    public static String getRandomMp4FileName() {
        return getRandomFileName(".mp4");
    }

    public static String getRandomTempFile() {
        return getRandomFile(".temp");
    }

    public static String getRandomWavFile() {
        return getRandomFile(".wav");
    }

    public static String getRandomWavFileName() {
        return getRandomFileName(".wav");
    }

    private static void initToolsRootDir() {
        sDir = EnvUtils.graph().getFileOperation().getShortVideoDir(EnvUtils.graph().getLiveStreamService().getApplicationContext());
    }

    /**
     * Unlike getRandomMp4FileName, this returns a full path under sDir.
     */
    public static String getRandomFile() {
        return sDir + UUID.randomUUID().toString() + ".mp4";
    }

    private static boolean isExternalStorageAvailable() {
        IFileOperation operation = EnvUtils.graph().getFileOperation();
        // All four checks must pass, so a missing or empty sDir sends the static block to the
        // internal storage branch.
        return operation.isSdcardWritable()
                && operation.isSdcardAvailable()
                && !TextUtils.isEmpty(sDir)
                && operation.checkFileExists(sDir);
    }

    private static void initToolsChildDir() {
        // If a call throws, fields assigned before it keep their values and the later ones stay
        // null.
        try {
            IFileOperation operation = EnvUtils.graph().getFileOperation();
            Context context = EnvUtils.graph().getLiveStreamService().getApplicationContext();
            sModelDir = sDir + "model/";
            sTmpDir = operation.getEidtAbsoluteExternalDir("huoshan/tmp", context);
            sCacheDir = operation.getEidtAbsoluteExternalDir("huoshan/cache", context);
            NO_MEDIA = sDir + ".nomedia";
        } catch (Exception e) {

        }
    }

    /**
     * Every branch yields milliseconds: e.g. with cutMode 444 and RECORD_CHAT_DURATION 10, the
     * result is 10000. Non-I18N builds ignore cutMode.
     */
    public static long getMaxCutTime() {
        int maxCutTime = 15 * 1000;
        if (BuildConfig.I18N) {
            switch (cutMode) {
                case 111:
                    maxCutTime = (int) (ShortVideoSettingKeys.CAMERA_MAX_CUT_TIME.getValue() * 1000);
                    break;
                case 222:
                case 333:
                    maxCutTime = ShortVideoSettingKeys.VIDEO_DURATION.getValue() * 1000;
                    break;
                case 444:
                    maxCutTime = ShortVideoSettingKeys.RECORD_CHAT_DURATION.getValue() * 1000;
                    break;
                case 555:
                    // Sounds shorter than 15 s keep the 15000 default; e.g. a 20000 ms sound with
                    // VIDEO_DURATION 60 gives min(20000, 60000) = 20000.
                    if (originalSoundLength < 15000L) {
                        break;
                    }
                    maxCutTime = (int) Math.min(originalSoundLength, ShortVideoSettingKeys.VIDEO_DURATION.getValue() * 1000);
                    break;
            }
        } else {
            maxCutTime = (int) (ShortVideoSettingKeys.CAMERA_MAX_CUT_TIME.getValue() * 1000);
        }
        return maxCutTime;
    }

    public static void setCutMode(int mode) {
        cutMode = mode;
    }

    public static void setOriginalSoundLength(long length) {
        originalSoundLength = length;
    }

    public static int getDefaultFaceType(boolean isFrontCamera) {
        int faceType = 1;
        if (isFrontCamera) {
            faceType = 3;
        }
        return faceType;
    }

    public static void setMaxRecordingTime(long maxRecordingTime) {
        // Zero means reset to the 15000 ms default rather than a zero limit.
        if (maxRecordingTime == 0) {
            MAX_RECORDING_TIME = 15000L;
        } else {
            MAX_RECORDING_TIME = maxRecordingTime;
        }
    }

    public static boolean bitmapHasAlpha(Bitmap bitmap) {
        boolean hasAlpha = false;
        if (bitmap != null) {
            // Only the top-left pixel is tested: 0x00FFFFFF gives alpha 0 and returns true, while
            // 0x80FFFFFF gives -128 after the signed shift and returns false.
            int pixel = bitmap.getPixel(0, 0);
            int color = pixel & 0xFF000000;
            int alpha = color >> 24;
            hasAlpha = alpha == 0 ? true : false;
        }
        return hasAlpha;
    }

    public static String getFileName(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            filePath = null;
        } else {
            // For sDir + "a.mp4" this returns "a.mp4"; an empty or null path returns null.
            int index = filePath.indexOf(sDir);
            if (index >= 0) {
                filePath = filePath.substring(sDir.length());
            }
        }
        return filePath;
    }

    public static String getRandomFile(String suffix) {
        return sDir + getRandomFileName(suffix);
    }

    /**
     * 计算出来的位图的旋转角度
     *
     * @param filepath 根据图片的filepath判断是否需要旋转
     **/
    public static int getBitmapDegree(String filepath) {
        // Only the three plain rotations map to degrees; other orientation values and read
        // failures give 0.
        int degree = 0;
        try {
            // 从指定路径下读取图片，并获取其EXIF信息
            ExifInterface exifInterface = new ExifInterface(filepath);
            // 获取图片的旋转信息
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
                default:
                    break;
            }
        } catch (IOException e) {
        }
        return degree;
    }

    public static String getRandomFileName(String fix) {
        StringBuilder builder = new StringBuilder();
        builder.append(UUID.randomUUID().toString());
        // A null or empty suffix yields just the 36-character UUID.
        if (TextUtils.isEmpty(fix)) {
            fix = "";
        }
        builder.append(fix);
        return builder.toString();
    }

    public static void setInternalStorage(Context context) {
        // The child paths are built from the internal app dir. On any exception the three derived
        // directories are nulled.
        if (TextUtils.isEmpty(sDir)) {
            try {
                IFileOperation operation = EnvUtils.graph().getFileOperation();
                String dir = operation.getInternalAppDir(context);
                sTmpDir = dir + "huoshan/tmp";
                sCacheDir = dir + "huoshan/cache";
                sModelDir = sDir + "model/";
                operation.ensureDirExists(sDir);
                operation.ensureDirExists(sTmpDir);
                operation.ensureDirExists(sCacheDir);
            } catch (Exception e) {
                sTmpDir = null;
                sCacheDir = null;
                sModelDir = null;
            }
        }
    }

    /**
     * Synchronized on the class. The whole PNG is encoded in memory before the write, and an
     * existing file is overwritten. Failures return false.
     */
    public static synchronized boolean bitmap2File(String filePath, Bitmap image) {
        boolean isSucc = false;
        File file = new File(filePath);
        try {
            file.createNewFile();
            // 将Bitmap压缩成字节数组输出流
            ByteArrayOutputStream byStream = new ByteArrayOutputStream();
            image.compress(Bitmap.CompressFormat.PNG, 100, byStream);
            // 利用FileOutputStream将压缩的数据输出到文件中
            byte[] bytes = byStream.toByteArray();
            FileOutputStream outputStream = new FileOutputStream(file);
            outputStream.write(bytes);
            outputStream.flush();
            outputStream.close();
            isSucc = true;
        } catch (IOException e) {
        }
        return isSucc;
    }

    /**
     * If a new bitmap is made, the input is recycled and must not be used again. On
     * OutOfMemoryError, or when createBitmap hands back the source, the input is returned
     * unrecycled.
     */
    public static Bitmap rotateBitmapByDegree(Bitmap bm, int degree) {
        Bitmap returnBm = null;
        // 根据旋转角度，生成旋转矩阵
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        try {
            // 将原始图片按照旋转矩阵进行旋转，并得到新的图片
            returnBm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
        } catch (OutOfMemoryError e) {
        }
        if (returnBm == null) {
            returnBm = bm;
        }
        if (bm != returnBm) {
            bm.recycle();
        }
        return returnBm;
    }

    public static int getFaceFilterType(int type, int position, int flag) {
        // Multiplication binds before the shift, so type 3, position 2 and flag 1 give (1*2)<<12 +
        // 2<<8 + 1 = 8705. Any even type contributes 0 to the top part.
        int ret = (type & 0x01) * ((type >> 1) + 1) << 12;
        ret = (ret + (position << 8) + flag);
        return ret;
    }
}
