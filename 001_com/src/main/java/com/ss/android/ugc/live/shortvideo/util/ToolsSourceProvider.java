/*
 * Copies zipped effect resources bundled in the app's assets into per-resource external
 * directories, unzips them there, and marks each one done in ShortVideoResStateManager so later
 * launches skip finished work. The directory constants are resolved once when the class loads, and
 * the static block fills the table of expected MD5 digests per archive. writeAllToolsSources
 * drives the work: it copies six archives on the caller's thread, may flush algorithm model files,
 * logs the time taken, then posts a background task that empties the temp directory and copies the
 * filter archive. The getters build paths to the unpacked folders.
 */
package com.ss.android.ugc.live.shortvideo.util;

import android.content.Context;
import android.text.TextUtils;

import com.bef.effectsdk.EffectSDKUtils;
import com.bytedance.common.utility.DigestUtils;
import com.bytedance.ies.util.thread.TaskManager;
import com.ss.android.log.Logger;
import com.ss.android.medialib.coexist.VideoSdkCore;
import com.ss.android.ugc.effectmanager.DownloadableModelSupport;
import com.ss.android.ugc.effectmanager.EffectManager;
import com.ss.android.ugc.effectmanager.effect.model.Effect;
import com.ss.android.ugc.live.liveshortvideo_so.AppBuildConfig;
import com.ss.android.ugc.live.shortvideo.karaok.util.MonitorUtils;
import com.ss.android.ugc.live.shortvideo.manager.ShortVideoEffectManager;
import com.ss.android.ugc.live.shortvideo.model.ShortVideoSettingKeys;
import com.ss.android.vesdk.VESdkConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class ToolsSourceProvider {

    /**
     * Read and cleared only by the background task in writeAllToolsSources, so the temp directory
     * is wiped while this is still true in the current process.
     */
    private volatile static boolean sIsFirst = true;
    /**
     * Counts calls to the cost logger in this process and is sent as launch_times.
     */
    private static int times;

    /**
     * Each path constant is resolved once at class load through EnvUtils; a null directory becomes
     * "" through ensureDirStr, so a later join such as FILTER_SOURCE_PATH + separator + name
     * starts at the root separator.
     */
    public final static String FILTER_SOURCE_PATH = ensureDirStr(EnvUtils.graph().getFileOperation().getExternalFilterDir(EnvUtils.context()));

    public final static String RESHARP_SOURCE_PATH = ensureDirStr(EnvUtils.graph().getFileOperation().getExternalResharpDir(EnvUtils.context()));

    public final static String BEAUTY_SOURCE_PATH = ensureDirStr(EnvUtils.graph().getFileOperation().getExternalBeautyDir(EnvUtils.context()));

    public final static String CAPTION_SOURCE_PATH = ensureDirStr(EnvUtils.graph().getFileOperation().getExternalCaptionDir(EnvUtils.context()));

    public final static String QINGYAN_BEAUTY_SOURCE_PATH = ensureDirStr(EnvUtils.graph().getFileOperation().getQingyanBeautyDir(EnvUtils.context()));

    public final static String QINGYAN_RESHAPE_SOURCE_PATH = ensureDirStr(EnvUtils.graph().getFileOperation().getQingyanReshapeDir(EnvUtils.context()));

    public final static String QINGYAN_MAKEUP_PATH = ensureDirStr(EnvUtils.graph().getFileOperation().getQingyanMakeupDir(EnvUtils.context()));

    public final static String MODEL_PATH = ensureDirStr(EnvUtils.graph().getFileOperation().getExternalModelDir(EnvUtils.context()));

    private final static String[] EFFECT_WHITE_LIST_COPY= {"ttfacemodel"};

    /**
     * Expected MD5 hex per asset archive name. It is set to null here and filled by the static
     * block below, which runs afterwards because static initializers execute in textual order.
     */
    private static Map<String, String> md5Maps = null;

    public final static String TMP_DIR = ensureDirStr(EnvUtils.graph().getFileOperation().getExternalTmpDir(EnvUtils.context()));

    private ToolsSourceProvider(){
    }

    /**
     * Only the value 1 enables it; any other value also makes writeAllToolsSources flush algorithm
     * model files to MODEL_PATH.
     */
    public static boolean enableLoadModelFromAssets() {
        return ShortVideoSettingKeys.ENABLE_READ_FROM_ASSETS.getValue() == 1;
    }

    /**
     * Returns true only when the setting equals 1; in that case, in I18N builds, it also sets the
     * VESdkConfig cloud config server to 3 on every call.
     */
    public static boolean enableVESdkCloudConfig() {
        boolean config = false;
        if (ShortVideoSettingKeys.ENABLE_CONFIG_FROM_VESDK.getValue() == 1) {
            config = true;
            if (AppBuildConfig.I18N) VESdkConfig.setCloudConfigServer(3);
        }

        return config;
    }

    static {
        // Keys must match the asset names passed to writeToolsSourceIntoSdCard exactly; an archive
        // missing from this map is compared against null, so its MD5 check does not pass.
        md5Maps = new HashMap<>();
        md5Maps.put("hts_filter.zip", "0b0e953cc3153267098a246cad1f79a1");
        md5Maps.put("FaceReshape_V2.zip", "d715c8629140ee8141ca0b84a2af2e54");
        md5Maps.put("Beauty_12.zip", "4c6fec005050e50828bebe8ce1ee9ae7");
        md5Maps.put("caption.zip", "f415fedfab17faefcf0f29f149a06ab7");
        md5Maps.put("Qinyan.zip", "b02eb61c2ef98e04fa9b81fbed6d817d");
        md5Maps.put("FaceReshape_V3.zip", "7d2ce1960b2244b2100cc59ac27e24ee");
        md5Maps.put("makeup.zip", "78ea21b2878ef5993d51f6ac9a809168");
    }

    public static String getFilterSourceRootDir() {
        // Example: with FILTER_SOURCE_PATH "/a/filter" this returns "/a/filter/hts_filter/".
        return FILTER_SOURCE_PATH + File.separator + "hts_filter" + File.separator;
    }

    /**
     * Copies one archive from assets into sourcePath and unzips it, unless the state manager
     * already marks it done and the size reported for sourcePath/fileName is positive. The done
     * flag is set only when the archive's digest matches md5Maps and the unzip finished, so a
     * mismatch or a failed unzip leaves the flag unset and the next call tries again.
     */
    private static void writeToolsSourceIntoSdCard(String fileName, String sourcePath) {
        if (!ShortVideoResStateManager.inst().isResCopyDone(fileName)
                || EnvUtils.fileOperation().getDirSize(new File(sourcePath, fileName).getAbsolutePath()) <= 0) {
            String filterSourceFilePath = writeSourceToSdcard(fileName, sourcePath);
            Logger.e("MD5", filterSourceFilePath + " :" + DigestUtils.md5Hex(new File(filterSourceFilePath)));

            //MD5校验
            boolean md5Match = TextUtils.equals(DigestUtils.md5Hex(new File(filterSourceFilePath)), md5Maps.get(fileName));
            boolean writeOk = false;
            try {
                // The unzip runs even when the digest did not match; only the done flag depends on
                // md5Match. Any exception leaves writeOk false.
                EnvUtils.graph().getFileOperation().unZipFolder(filterSourceFilePath, sourcePath);
                writeOk = true;
            } catch (Exception e) {
            }

            if (md5Match && writeOk) {
                ShortVideoResStateManager.inst().setResCopyDone(fileName);
            }
        }
    }

    /**
     * Turns a null directory into "" so the static path constants are never null.
     */
    private static String ensureDirStr(File dir) {
        return dir == null ? "" : dir.getAbsolutePath();
    }

    /**
     * Opens the asset by name and returns path/assetsName, skipping the copy when a file already
     * there has the expected digest. If opening the asset fails, the IOException is swallowed and
     * "" is returned, because destFilePath is assigned only after the open succeeds.
     */
    private static String writeSourceToSdcard(String assetsName, String path) {
        Context context = EnvUtils.graph().getLiveStreamService().getApplicationContext();

        InputStream is = null;
        FileOutputStream fos = null;
        String destFilePath = "";
        try {
            is = context.getResources().getAssets().open(assetsName);
            destFilePath = path + File.separator + assetsName;
            //檢驗md5是否一致，如果一致则不需要拷贝
            if (!TextUtils.equals(DigestUtils.md5Hex(new File(destFilePath)), md5Maps.get(assetsName))) {
                fos = new FileOutputStream(destFilePath);
                byte[] buffer = new byte[1024];
                int len;
                // Copies in 1024-byte chunks until read returns 0 or -1; FileOutputStream
                // truncates the target first, so an earlier partial copy is replaced.
                while ((len = is.read(buffer)) > 0) {
                    fos.write(buffer, 0, len);
                }
            }
        } catch (IOException e) {
        } finally {
            // Both streams are closed here on every path, and close failures are ignored.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                }
            }
        }
        return destFilePath;
    }

    /**
     * Six archives are copied on the caller's thread in the order listed. The filter archive is
     * copied later on a TaskManager thread, so a true result does not mean that copy has finished.
     * Any Exception in the synchronous part is reported as res_copy_failed, skips the archives not
     * yet copied, and returns false.
     */
    public static boolean writeAllToolsSources() {
        long start = System.currentTimeMillis();
        try {
            writeToolsSourceIntoSdCard("FaceReshape_V2.zip", RESHARP_SOURCE_PATH);
            writeToolsSourceIntoSdCard("Beauty_12.zip", BEAUTY_SOURCE_PATH);
            writeToolsSourceIntoSdCard("caption.zip", CAPTION_SOURCE_PATH);
            writeToolsSourceIntoSdCard("Qinyan.zip", QINGYAN_BEAUTY_SOURCE_PATH);
            writeToolsSourceIntoSdCard("FaceReshape_V3.zip", QINGYAN_RESHAPE_SOURCE_PATH);
            writeToolsSourceIntoSdCard("makeup.zip", QINGYAN_MAKEUP_PATH);

            // The key_sp_sync_effect_res flag is set only after flushAlgorithmModelFiles returns;
            // any Throwable leaves it unset, so the flush is tried again on the next call.
            if (!enableLoadModelFromAssets()) {
                if (!ShortVideoResStateManager.inst().isResCopyDone("key_sp_sync_effect_res")){
                    try {
                        EffectSDKUtils.flushAlgorithmModelFiles(EnvUtils.context(), MODEL_PATH);
                        ShortVideoResStateManager.inst().setResCopyDone("key_sp_sync_effect_res");
                    } catch (Throwable e) {
                    }
                }
            }
            // The elapsed time covers only the synchronous copies and the model flush, not the
            // background filter copy.
            mointerCost(System.currentTimeMillis()-start);
            TaskManager.inst().commit(() -> {
                // The temp directory is removed and recreated while sIsFirst is true and TMP_DIR
                // is non-empty. The empty check skips this when the directory could not be
                // resolved.
                if (sIsFirst && !TextUtils.isEmpty(TMP_DIR)) {
                    EnvUtils.graph().getFileOperation().removeDir(new File(TMP_DIR));
                    EnvUtils.graph().getFileOperation().ensureDirExists(TMP_DIR);
                    sIsFirst = false;
                }
                writeToolsSourceIntoSdCard("hts_filter.zip", FILTER_SOURCE_PATH);
                return null;
            });
        } catch (Exception e) {
            MonitorUtils.commonLog("res_copy_failed")
                        .put("errorMsg", e.toString())
                        .submit("res_copy_failed");
            return false;
        }
        return true;
    }

    /**
     * Sends the elapsed milliseconds with a running call count; for example, the second call in a
     * process sends launch_times 2.
     */
    private static void mointerCost(long time){
        MonitorUtils.commonLog("log_effect_copy_res_cost")
                .put("launch_times", ++times)
                .put("end_load_res_time", time)
                .submit("log_effect_copy_res_cost");
    }

    /**
     * Synchronized on the class, so concurrent callers initialize VideoSdkCore and preload
     * resources one at a time; exceptions are dropped.
     */
    public static synchronized void preloadCameraRes(Context context){
        try {
            VideoSdkCore.init(context);
            SourceCopyState.inst().preLoadRes();
        } catch (Exception e) {
        }
    }

    public static boolean isEffectDownloaded(EffectManager effectManager, Effect item) {
        return DownloadableModelSupport.getInstance().isEffectReady(effectManager, item);
    }

    /**
     * Builds the path of the folder named after the archive without ".zip", ending in a separator;
     * for example, beauty dir "/b" gives "/b/Beauty_12/". Returns "" when the directory is null.
     * The five getters below follow the same pattern.
     */
    public static String getBeautySourceFileDir() {
        File beautyFolder = EnvUtils.graph().getFileOperation().getExternalBeautyDir(EnvUtils.graph().getLiveStreamService().getApplicationContext());
        return beautyFolder == null? "" : beautyFolder.getAbsolutePath() + File.separator + "Beauty_12" + File.separator;
    }

    public static String getEmptyStickerFileDir() {
        File captionFolder = EnvUtils.graph().getFileOperation().getExternalCaptionDir(EnvUtils.graph().getLiveStreamService().getApplicationContext());
        return captionFolder == null? "" : captionFolder.getAbsolutePath() + File.separator + "caption" + File.separator;
    }

    public static String getReshapeSourceFileDir() {
        File reshapeFolder = EnvUtils.graph().getFileOperation().getExternalResharpDir(EnvUtils.graph().getLiveStreamService().getApplicationContext());
        return reshapeFolder == null? "" : reshapeFolder.getAbsolutePath() + File.separator + "FaceReshape_V2" + File.separator;
    }

    public static String getQingyanBeautySourceFileDir() {
        File beautyFolder = EnvUtils.fileOperation().getQingyanBeautyDir(EnvUtils.context());
        return beautyFolder == null? "" : beautyFolder.getAbsolutePath() + File.separator + "Qinyan" + File.separator;
    }

    public static String getQingyanReshapeSourceFileDir() {
        File reshapeFolder = EnvUtils.fileOperation().getQingyanReshapeDir(EnvUtils.context());
        return reshapeFolder == null? "" : reshapeFolder.getAbsolutePath() + File.separator + "FaceReshape_V3" + File.separator;
    }

    public static String getQingyanMakeupSourceFileDir() {
        File makeupFolder = EnvUtils.fileOperation().getQingyanMakeupDir(EnvUtils.context());
        return makeupFolder == null? "" : makeupFolder.getAbsolutePath() + File.separator + "makeup" + File.separator;
    }

    /**
     * Copies and unzips the Qinyan archive again when the reported size of its unpacked folder is
     * not positive. This ignores the state manager flag and does not set it, and unzip errors are
     * swallowed.
     */
    public static void ensureQingyanResouce() {
        final String path = getQingyanBeautySourceFileDir();
        if (EnvUtils.fileOperation().getFileSize(path) <= 0) {
            EnvUtils.logService().onALogEvent("Qingyan-Beauty", "ensure qingyan source");
            String filterSourceFilePath = writeSourceToSdcard("Qinyan.zip", QINGYAN_BEAUTY_SOURCE_PATH);
            try {
                EnvUtils.fileOperation().unZipFolder(filterSourceFilePath, QINGYAN_BEAUTY_SOURCE_PATH);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Calls ShortVideoEffectManager.inst() only for its initialization side effect and ignores
     * failures. If DownloadableModelSupport is then initialized, its resource finder is handed to
     * VESdkConfig; otherwise a downloadable_model_support event is reported.
     */
    public static void initDownloadModel() {
        try {
            ShortVideoEffectManager.inst();
        } catch (Exception e) {

        }

        if (DownloadableModelSupport.isInitialized()) {
            VESdkConfig.setEffectResourceFinder(
                    DownloadableModelSupport.getInstance().getResourceFinder());
        } else {
            V3Utils.newEvent(V3Utils.TYPE.OTHER, V3Utils.BELONG.VIDEO_TAKE, "initDownloadModel").submit(
                    "downloadable_model_support");
        }
    }

    /**
     * Returns the literal "abc" when no directory is available, as do the two log-directory
     * getters below.
     */
    public static String getSegmentsRootDir() {
        Context context = EnvUtils.graph().getLiveStreamService().getApplicationContext();
        File dir = EnvUtils.graph().getFileOperation().getSegmentRootDir(context);
        return dir == null ? "abc" : dir.getAbsolutePath();
    }

    public static String getSdkLogDir() {
        Context context = EnvUtils.graph().getLiveStreamService().getApplicationContext();
        File dir = EnvUtils.graph().getFileOperation().getExternalSdkLogDir(context);
        return dir == null ? "abc" : dir.getAbsolutePath();
    }

    public static String getSdkLogUploadDir() {
        Context context = EnvUtils.graph().getLiveStreamService().getApplicationContext();
        File dir = EnvUtils.graph().getFileOperation().getExternalSdkUploadDir(context);
        return dir == null ? "abc" : dir.getAbsolutePath();
    }
}
