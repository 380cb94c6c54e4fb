/*
 * Applies beauty, face-reshape, makeup and filter settings to the VERecorder, which is fetched
 * fresh from MRPresenterProvider on every use. switchBeautyLevel chooses one of three paths: an
 * unload path for progress 0, a path driven by the qingyan config and resource folders, or a
 * default path that uses one combined beauty intensity. setFilter and switchBeautyLevel share
 * mFilterFile and mBeautyLevel, so changing the filter can replay the stored beauty level. The
 * qingyan paths log the level, resource path and folder size through AlogSubmitter before they
 * touch the recorder.
 */
package com.ss.android.ugc.live.shortvideo.manager;

import android.text.TextUtils;

import com.ss.android.ttve.editorInfo.EditorInfoBuilder;
import com.ss.android.ugc.live.liveshortvideo_so.AppBuildConfig;
import com.ss.android.ugc.live.shortvideo.cameraalog.AlogSubmitter;
import com.ss.android.ugc.live.shortvideo.filter.LocalFilterMap;
import com.ss.android.ugc.live.shortvideo.model.ShortVideoSettingKeys;
import com.ss.android.ugc.live.shortvideo.provider.MRPresenterProvider;
import com.ss.android.ugc.live.shortvideo.provider.QingyanConfig;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.shortvideo.util.ToolsSourceProvider;
import com.ss.android.vesdk.VERecorder;

public class VEBeautyManager {

    /**
     * Volatile so the double-checked locking in inst() never hands out a half-built instance to
     * another thread.
     */
    private static volatile VEBeautyManager mInstance;
    /**
     * Empty or null means no filter; setFilter stores "" when the first LocalFilterMap entry is
     * chosen.
     */
    private String       mFilterFile;
    /**
     * Last progress given to switchBeautyLevel, kept so setFilter can apply it again.
     */
    private int          mBeautyLevel;
    /**
     * While true, the qingyan path unloads makeup instead of loading it.
     */
    private boolean      isMakeupStickerUsing;


    /**
     * May return null, so every public method checks it before using the recorder.
     */
    private VERecorder getVERecorder() {
        return MRPresenterProvider.inst().getVERecorder();
    }

    public static VEBeautyManager inst() {
        if (mInstance == null) {
            synchronized (VEBeautyManager.class) {
                if (mInstance == null) {
                    mInstance = new VEBeautyManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Resets the beauty face to type 0 with an empty path and zeroes slots 9, 1 and 2, the same
     * slots the qingyan branch fills; callers must check the recorder first.
     */
    private void unloadFaceBeauty() {
        getVERecorder().setBeautyFace(0, "");
        getVERecorder().setBeautyIntensity(9, 0.0f);
        getVERecorder().setBeautyIntensity(1, 0.0f);
        getVERecorder().setBeautyIntensity(2, 0.0f);
    }

    /**
     * Zeroes slots 17 to 20, the slots the qingyan makeup step fills; does nothing when there is
     * no recorder.
     */
    public void unloadMakeup() {
        if (getVERecorder() != null) {
            getVERecorder().setBeautyIntensity(17, 0.0f);
            getVERecorder().setBeautyIntensity(18, 0.0f);
            getVERecorder().setBeautyIntensity(19, 0.0f);
            getVERecorder().setBeautyIntensity(20, 0.0f);
        }
    }

    public void setMakeupStickerUsing(boolean makeupStickerUsing) {
        this.isMakeupStickerUsing = makeupStickerUsing;
    }

    public void switchEnlargeEyesLevel(int level) {
        // Only levels 0 to 5 are applied; any other value is ignored silently.
        if (level > 5 || level < 0) {
            return;
        }
        if (getVERecorder() != null) {
            if (ShortVideoSettingKeys.ENABLE_QINGYAN_RESHAPE.getValue() == 1) {
                // Level 0 passes an empty path instead of the resource folder.
                String path = level > 0 ? ToolsSourceProvider.getQingyanReshapeSourceFileDir() : "";
                AlogSubmitter.INSTANCE.submitAlog("EFFECT", "face_level:" + level + "\n"
                        + "source_path:" + path + "\n"
                        + "source_path_size:" + EnvUtils.fileOperation().getDirSize(path));
                getVERecorder().setFaceReshape(path, QingyanConfig.getTrulyReshapeEyeVal(level), QingyanConfig
                        .getTrulyReshapeCheekVal(level));

            } else {
                String path = level > 0 ? ToolsSourceProvider.getReshapeSourceFileDir() : "";
                // Both reshape values are level * 0.14, so level 5 gives 0.7 and level 3 gives
                // about 0.42.
                getVERecorder().setFaceReshape(path, level * 0.2f * 0.7f, level * 0.2f * 0.7f);
                // Sets slot 9 to the same value the qingyan beauty branch uses.
                getVERecorder().setBeautyIntensity(9, QingyanConfig.getTrulySharpeVal());

            }
        }
    }
    public void switchBeautyLevel(int progress) {
        float whiteIntensity = 0.0f;
        // Stored before any branch runs, so setFilter replays the value even when the recorder was
        // null.
        mBeautyLevel = progress;
        // The unload only happens when a recorder exists; with no recorder, progress 0 falls
        // through to the later branches.
        if (progress == 0 && getVERecorder() != null) {
            unloadFaceBeauty();
            unloadMakeup();
        } else if (ShortVideoSettingKeys.ENABLE_QINGYAN_BEAUTY.getValue() == 1) {
            whiteIntensity = QingyanConfig.getTrulyWhitenVal(progress);

            // 设置滤镜时关闭美白
            if (!TextUtils.isEmpty(mFilterFile)) {
                whiteIntensity = 0.0f;
            }

            if (getVERecorder() != null) {
                String path = ToolsSourceProvider.getQingyanBeautySourceFileDir();
                AlogSubmitter.INSTANCE.submitAlog("EFFECT", "beauty_level:" + progress + "\n"
                        + "source_path:" + path + "\n"
                        + "source_path_size:" + EnvUtils.fileOperation().getDirSize(path));
                // Beauty type 3 is used with the qingyan resource folder, whatever the build
                // flavour.
                getVERecorder().setBeautyFace(3, path);

                getVERecorder().setBeautyIntensity(9, QingyanConfig.getTrulySharpeVal());
                getVERecorder().setBeautyIntensity(1, whiteIntensity);
                getVERecorder().setBeautyIntensity(2, QingyanConfig.getTrulySmoothVal(progress));
                // Makeup loads only when the setting is on and no makeup sticker is active;
                // otherwise slots 17 to 20 are zeroed.
                if (ShortVideoSettingKeys.ENABLE_QINGYAN_MAKEUP.getValue()
                        && !isMakeupStickerUsing) {
                    getVERecorder().setFaceMakeUp(ToolsSourceProvider.getQingyanMakeupSourceFileDir());
                    getVERecorder().setBeautyIntensity(17, QingyanConfig.getTrulyLipStickVal(progress));
                    getVERecorder().setBeautyIntensity(18, QingyanConfig.getTrulyBlusherVal(progress));
                    getVERecorder().setBeautyIntensity(19, QingyanConfig.getTrulyNasolabialVal(progress));
                    getVERecorder().setBeautyIntensity(20, QingyanConfig.getTrulyPouchVal(progress));
                } else {
                    unloadMakeup();
                }
            }
            // Recorded even when there was no recorder to configure.
            EditorInfoBuilder.addInfo("te_face_beauty_type", 4L);
        } else  {
            // 设置滤镜时关闭美白
            if (TextUtils.isEmpty(mFilterFile) && progress > 0 && ShortVideoSettingKeys.VIDEO_SHOOTING_CONF.getValue().getWhiteningEffectSwitch() == 1) {
                // 0.35 is used only when no filter is set, progress is above 0 and the whitening
                // switch in the shooting config equals 1.
                whiteIntensity = 0.35f;
            } else {
                whiteIntensity = 0.0f;
            }

            // I18N builds use type 1, and all others use type 3.
            int beautyType = AppBuildConfig.I18N ? 1 : 3;
            // I18N 版本不使用美白
            if (AppBuildConfig.I18N) {
                whiteIntensity = 0.0f;
            }

            if (getVERecorder() != null) {
                getVERecorder().setBeautyFace(beautyType, ToolsSourceProvider.getBeautySourceFileDir());
                // Progress is scaled into 0..1: 5 gives 1.0 and 2 gives 0.4.
                getVERecorder().setBeautyFaceIntensity(progress * 1.0f / 5, whiteIntensity);
            }

            // The recorded type matches the beautyType chosen above.
            if (beautyType == 3)
            {
                EditorInfoBuilder.addInfo("te_face_beauty_type", 3L);
            }
            else
            {
                EditorInfoBuilder.addInfo("te_face_beauty_type", 1L);
            }
        }
    }

    public void setFilter(String filterFile, boolean resetWhiteIntensity) {
        // The first entry of FILTER_FILE_PATH counts as no filter and becomes "".
        if (TextUtils.equals(LocalFilterMap.FILTER_FILE_PATH[0], filterFile)) {
            filterFile = "";
        }

        // Stored before the replay, so switchBeautyLevel sees the new filter state.
        mFilterFile = filterFile;
        // The level is replayed only when the caller does not ask for a whitening reset and a
        // nonzero level is active.
        if (!resetWhiteIntensity && mBeautyLevel > 0) {
            switchBeautyLevel(mBeautyLevel);
        }
        // The same string serves as both the path and the key, at full alpha.
        setFilter(filterFile, filterFile, 1.0f);
    }

    public void setFilter(String filterPath, String filerKey, float alpha) {
        // With no recorder, the filter is not applied.
        if (getVERecorder() != null) {
            getVERecorder().setFilter(filterPath, filerKey, alpha);
        }
    }
}
