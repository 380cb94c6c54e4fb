/*
 * Holds the face-beauty settings for the short-video tools and pushes them to the
 * FaceBeautyManager singleton: the chosen filter file, the beauty level and the eye reshape level.
 * setFilter stores the filter and then re-applies any positive beauty level, because the whitening
 * strength depends on whether a filter is set. Both switch methods pick their arguments from the
 * tools SDK type read from ShortVideoContext settings. Flags set from outside record whether the
 * native libraries loaded. The beauty path loads the core library itself when its flag is false.
 */
package com.ss.android.ugc.live.shortvideo.manager;

import android.text.TextUtils;

import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.medialib.FaceBeautyManager;
import com.ss.android.ugc.live.basemodule.ShortVideoContext;
import com.ss.android.ugc.live.shortvideo.util.LiveShortVideoSoLoader;
import com.ss.android.ugc.live.shortvideo.util.ToolsSourceProvider;

public class HsToolsManager {

    private static final String TAG = HsToolsManager.class.getSimpleName();
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Volatile, and double-checked in inst(), so that only one instance is created when several
     * threads call inst() at the same time.
     */
    private static volatile HsToolsManager mInstance;
    private String mFilterFile = null;
    private int mBeautyLevel;
    /**
     * Set through setFFInvokeSoLoad and read before beauty settings are applied.
     */
    private boolean mIsShortVideoCoreSoLoadSuccess;

    private boolean mIsSelectCoverSoLoadSuccess;

    public static HsToolsManager inst() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 16909, new Class[0], HsToolsManager.class)) {
            return ( HsToolsManager ) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 16909, new Class[0], HsToolsManager.class);
        }

        if (mInstance == null) {
            synchronized (DraftDBManager.class) {
                if (mInstance == null) {
                    mInstance = new HsToolsManager();
                }
            }
        }
        return mInstance;
    }


    public void setFFInvokeSoLoad(boolean status) {
        mIsShortVideoCoreSoLoadSuccess = status;
    }

    public void setSelectCoverSoLoad(boolean status) {
        mIsSelectCoverSoLoadSuccess = status;
    }

    public boolean isSelectCoverSoLoadSuccess() {
        return mIsSelectCoverSoLoadSuccess;
    }

    public void setFilter(String file) {
        if (PatchProxy.isSupport(new Object[]{file}, this, changeQuickRedirect, false, 16910, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{file}, this, changeQuickRedirect, false, 16910, new Class[]{String.class}, Void.TYPE);
            return;
        }

        mFilterFile = file;
        FaceBeautyManager.getInstance().setFilter(file);
        // Re-applying the current level recomputes whitening against the new filter. Level 0 is
        // not re-applied because beauty is already off.
        if (mBeautyLevel > 0) {
            switchBeautyLevel(mBeautyLevel);
        }
    }

    /**
     * 设置美颜等级
     */
    public void switchBeautyLevel(int level) {
        if (PatchProxy.isSupport(new Object[]{level}, this, changeQuickRedirect, false, 16911, new Class[]{int.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{level}, this, changeQuickRedirect, false, 16911, new Class[]{int.class}, Void.TYPE);
            return;
        }

        mBeautyLevel = level;
        if (level == 0) {
            // Level 0 turns beauty off by passing zero strengths.
            FaceBeautyManager.getInstance().setBeautyFace(0, "", 0, 0);
        } else {
            //设置磨皮
            float mopifu = level * 1f / 5;
            //设置美白
            float beauty = 0f;
            // Smoothing is the level divided by 5, so level 3 gives 0.6 and level 5 gives 1.0.
            // Whitening is 0.35 only when no filter file is set; otherwise it stays 0.
            if (TextUtils.isEmpty(mFilterFile) && level > 0) {
                //当有滤镜时，美白效果不需要了
                beauty = 0.35f;
            }

            Logger.e(TAG, "level: " + level);
            // Loads the core library when the flag says it has not loaded yet. This method does
            // not update the flag afterwards.
            if (!mIsShortVideoCoreSoLoadSuccess) {
                LiveShortVideoSoLoader.loadShortVideoSo();
            }
            // SDK type 0 uses mode 1 with no resource path. Type 110 uses mode 3 with the beauty
            // resource directory. Any other type leaves the beauty settings untouched while still
            // recording mBeautyLevel.
            switch (ShortVideoContext.inst().getIShortVideoSettings().getToolsSdkType()) {
                case 0:
                    FaceBeautyManager.getInstance().setBeautyFace(1, null, mopifu, beauty);
                    break;
                case 110:
                    String resBasePath = ToolsSourceProvider.getBeautySourceFileDir();
                    FaceBeautyManager.getInstance().setBeautyFace(3, resBasePath, mopifu, beauty);
                    break;
                default:
                    break;
            }
        }
    }

    public void switchEnlargeEyesLevel(int level) {
        if (PatchProxy.isSupport(new Object[]{level}, this, changeQuickRedirect, false, 16912, new Class[]{int.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(level)}, this, changeQuickRedirect, false, 16912, new Class[]{int.class}, Void.TYPE);
            return;
        }

        Logger.e("dev_user", "switchEnlargeEyesLevel: " + level);
        // Levels above 5 are ignored and nothing is sent to FaceBeautyManager.
        if (level > 5) {
            return;
        }
        int ret = -1;
        String resharpPath = "";
        // Only SDK type 110 supplies a reshape resource directory; every other type passes the
        // empty path.
        switch (ShortVideoContext.inst().getIShortVideoSettings().getToolsSdkType()) {
            case 110:
                resharpPath = ToolsSourceProvider.getReshapeSourceFileDir();
                Logger.e(TAG, "resharpPath FILE: " + resharpPath);
                break;
            default:
        }
        if (level == 0) {
            ret = FaceBeautyManager.getInstance().setReshape(resharpPath, 0, 0);
        } else {
            // Both reshape strengths equal level × 0.14; for example, level 5 gives 0.7 and level
            // 1 gives 0.14.
            ret = FaceBeautyManager.getInstance().setReshape(resharpPath, level * 0.2f * 0.7f, level * 0.2f * 0.7f);
        }
        // The return code is only logged and does not change any state.
        Logger.e(TAG, "ret2: " + ret);
    }

}
