/*
 * Static facade that forwards recording, draft, rendering and synthesis calls to a single
 * MediaLibInterface registered through setMediaLibInterface. Until an implementation is
 * registered, each forwarding method does nothing or returns a fixed fallback: null, 0, an empty
 * string or list, or -1 for the int-returning render calls. Every public method except
 * setMediaLibInterface and inited first asks PatchProxy whether a replacement is registered for
 * it. If one is, the method returns the dispatched result instead of running its body. The
 * recording limit and license are also kept in static fields, and the storage directory is cached
 * once it resolves to a non-empty path.
 */
package com.ss.android.ugc.live.shortvideo;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.common.utility.collection.f;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.live.basemodule.function.IMediaLibMarkListener;
import com.ss.android.ugc.live.basemodule.function.IMediaLibStickerListener;
import com.ss.android.ugc.live.basemodule.manager.MediaLibInterface;
import com.ss.android.ugc.live.shortvideo.model.DraftItem;
import com.ss.android.ugc.live.j.g;

import java.util.ArrayList;
import java.util.List;

public class MediaLibManager {
    /**
     * Handed to PatchProxy.isSupport and accessDispatch by each guarded method below; nothing in
     * this class assigns it.
     */
    static public ChangeQuickRedirect changeQuickRedirect;
    /**
     * The single backing implementation, null until setMediaLibInterface runs; most methods test
     * this reference directly rather than calling inited().
     */
    private static MediaLibInterface mMediaLibInterface;
    private static String mLicense;
    /**
     * Set to true by setMediaLibInterface even if the interface passed is null; only getDir and
     * getFaceFilterType branch on this flag, the rest on the interface reference.
     */
    private static boolean mIsInited = false;
    /**
     * Cache for getDirTmp where empty means unresolved, so a lookup that fails leaves it empty and
     * the next call tries again.
     */
    private static String mDir = "";
    /**
     * Current recording limit; 15000 is both the default and the smallest value
     * setMaxRecordingTime will store.
     */
    private static long mMaxRecordingTime = 15000;


    /**
     * Synchronized on the class like inited, so a caller that sees inited() return true also sees
     * the interface written here. It does not push mMaxRecordingTime or mLicense to the new
     * interface; those reach it only through later calls to setMaxRecordingTime or setLicense.
     */
    synchronized public static void setMediaLibInterface(MediaLibInterface mediaLibInterface) {
        mMediaLibInterface = mediaLibInterface;
        mIsInited = true;
    }

    synchronized public static boolean inited() {
        return mIsInited;
    }

    public static void setMaxRecordingTime(long maxRecordingTime) {
        // When PatchProxy reports a redirect for this method, the call goes through accessDispatch
        // and the body below is skipped; the same guard opens each method that follows.
        if (PatchProxy.isSupport(new Object[]{new Long(maxRecordingTime)}, null, changeQuickRedirect, true, 16551, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(maxRecordingTime)}, null, changeQuickRedirect, true, 16551, new Class[]{Long.TYPE}, Void.TYPE);
            return;
        }
        // Clamps to a floor of 15000: a request of 10000 stores 15000, while 60000 is kept as is.
        mMaxRecordingTime = (maxRecordingTime < 15000) ? 15000 : maxRecordingTime;

        // The clamped value, not the raw argument, is forwarded; with no interface it is only
        // stored.
        if (mMediaLibInterface != null) {
            mMediaLibInterface.setMaxRecordingTime(mMaxRecordingTime);
        }
    }

    public static String getDir() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 16552, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 16552, new Class[0], String.class);
        }
        // Before registration the path comes from the local lookup in getDirTmp; afterwards the
        // interface decides, and the cached mDir is not consulted.
        if (!inited()) {
            return getDirTmp();
        }
        return mMediaLibInterface.getDir();
    }

    public static int getFaceFilterType(int gender, int yaw, int pitch) {
        if (PatchProxy.isSupport(new Object[]{new Integer(gender), new Integer(yaw), new Integer(pitch)}, null, changeQuickRedirect, true, 16553, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{new Integer(gender), new Integer(yaw), new Integer(pitch)}, null, changeQuickRedirect, true, 16553, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE}, Integer.TYPE)).intValue();
        }
        // Returns 0 as the fallback type while nothing is registered.
        if (!inited()) {
            return 0;
        }

        return mMediaLibInterface.getFaceFilterType(gender, yaw, pitch);
    }

    public static String getFaceTrack() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 16554, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 16554, new Class[0], String.class);
        }
        // Built on getDirTmp rather than getDir, so the model path is the same whether or not an
        // interface has been registered.
        return getDirTmp() + "model/face_track.model";
    }

    // Prefers the external data dir, falls back to the internal app dir.
    public static String getDirTmp() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 16555, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 16555, new Class[0], String.class);
        }
        // Any non-empty cached value short-circuits the lookup, so the directory stays fixed for
        // the process once resolved.
        if (!TextUtils.isEmpty(mDir)) {
            return mDir;
        }
        g fileHelper = new g();
        String extDir = "";
        // If getDataDir throws, extDir stays empty and the isEmpty check below forces the fallback
        // branch.
        try {
            extDir = fileHelper.getDataDir().getAbsolutePath() + "/";
        } catch (Exception e) {
            e.printStackTrace();
        }

        // All four checks must pass: the card is writable, the card is available, the path is
        // non-empty and the path exists. If isSdcardWritable returns false, for example, the
        // internal directory is used even when extDir exists.
        if (fileHelper.isSdcardWritable() && fileHelper.isSdcardAvailable()
            && !TextUtils.isEmpty(extDir) && fileHelper.checkFileExists(extDir)) {
            mDir = extDir;
        } else {
            try {
                // If this also throws, mDir keeps its empty value and the method returns that
                // empty string.
                mDir = fileHelper.getInternalAppDir().toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mDir;
    }

    public static DraftItem getFirstItem(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 16556, new Class[]{Context.class}, DraftItem.class)) {
            return (DraftItem) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 16556, new Class[]{Context.class}, DraftItem.class);
        }
        // Returns null with no interface, so callers must handle a missing draft.
        if (mMediaLibInterface == null) {
            return null;
        }

        return mMediaLibInterface.getFirstItem(context);
    }

    public static void deleteOneDraft(Context context, String draftPath, f handler) {
        if (PatchProxy.isSupport(new Object[]{context, draftPath, handler}, null, changeQuickRedirect, true, 16557, new Class[]{Context.class, String.class, f.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, draftPath, handler}, null, changeQuickRedirect, true, 16557, new Class[]{Context.class, String.class, f.class}, Void.TYPE);
            return;
        }
        if (mMediaLibInterface != null) {
            mMediaLibInterface.deleteOneDraft(context, draftPath, handler);
        }
    }

    public static int getCurDraftCount(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 16558, new Class[]{Context.class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 16558, new Class[]{Context.class}, Integer.TYPE)).intValue();
        }

        if (mMediaLibInterface != null) {
            return mMediaLibInterface.getCurDraftCount(context);
        }

        // Reports zero drafts when no interface is registered.
        return 0;
    }

    public static void reduceOneDraftCount(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 16559, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 16559, new Class[]{Context.class}, Void.TYPE);
            return;
        }
        if (mMediaLibInterface != null) {
            mMediaLibInterface.reduceOneDraftCount(context);
        }
    }

    public static List<DraftItem> getCurDraftList() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 16560, new Class[0], List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 16560, new Class[0], List.class);
        }
        if (mMediaLibInterface != null) {
            return mMediaLibInterface.getCurDraftList();
        }

        // A fresh empty list on each call, so a caller can modify it without affecting later
        // results.
        return new ArrayList<>();
    }

    public static DraftItem getNewestDraftItem(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 16561, new Class[]{Context.class}, DraftItem.class)) {
            return (DraftItem) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 16561, new Class[]{Context.class}, DraftItem.class);
        }
        if (mMediaLibInterface != null) {
            return mMediaLibInterface.getNewestDraftItem(context);
        }

        return null;
    }

    public static void updateNewestDraftItem(DraftItem item, Context context) {
        if (PatchProxy.isSupport(new Object[]{item, context}, null, changeQuickRedirect, true, 16562, new Class[]{DraftItem.class, Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{item, context}, null, changeQuickRedirect, true, 16562, new Class[]{DraftItem.class, Context.class}, Void.TYPE);
            return;
        }
        if (mMediaLibInterface != null) {
            mMediaLibInterface.updateNewestDraftItem(item, context);
        }
    }

    public static void setCurDraftList(List<DraftItem> list) {
        if (PatchProxy.isSupport(new Object[]{list}, null, changeQuickRedirect, true, 16563, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{list}, null, changeQuickRedirect, true, 16563, new Class[]{List.class}, Void.TYPE);
            return;
        }
        if (mMediaLibInterface != null) {
            mMediaLibInterface.setCurDraftList(list);
        }
    }

    public static void deleteSdCardFile(String path) {
        if (PatchProxy.isSupport(new Object[]{path}, null, changeQuickRedirect, true, 16564, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{path}, null, changeQuickRedirect, true, 16564, new Class[]{String.class}, Void.TYPE);
            return;
        }
        if (mMediaLibInterface != null) {
            mMediaLibInterface.deleteSdCardFile(path);
        }
    }

    public static long resetActionId() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 16565, new Class[0], Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 16565, new Class[0], Long.TYPE)).longValue();
        }
        if (mMediaLibInterface != null) {
            return mMediaLibInterface.resetActionId();
        }

        // Both action id methods return 0 with no interface, so here that fallback cannot be told
        // apart from a real id of 0.
        return 0;
    }

    public static long getActionId() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 16566, new Class[0], Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 16566, new Class[0], Long.TYPE)).longValue();
        }
        if (mMediaLibInterface != null) {
            return mMediaLibInterface.getActionId();
        }

        return 0;
    }

    public static String getVideoFeature(String id) {
        if (PatchProxy.isSupport(new Object[]{id}, null, changeQuickRedirect, true, 16567, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{id}, null, changeQuickRedirect, true, 16567, new Class[]{String.class}, String.class);
        }
        if (mMediaLibInterface != null) {
            return mMediaLibInterface.getVideoFeature(id);
        }

        // Empty string, not null, when no interface is registered.
        return "";
    }

    public static Class getVideoRecordActivity() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 16568, new Class[0], Class.class)) {
            return (Class) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 16568, new Class[0], Class.class);
        }
        if (mMediaLibInterface != null) {
            return mMediaLibInterface.getVideoRecordActivity();
        }

        // Null with no interface; a caller starting an activity from this must check for it.
        return null;
    }

    public static void goVideoDraftActivity(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 16569, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 16569, new Class[]{Context.class}, Void.TYPE);
            return;
        }
        if (mMediaLibInterface != null) {
            mMediaLibInterface.goVideoDraftActivity(context);
        }
    }

    public static void setProgressListener(IMediaLibMarkListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, null, changeQuickRedirect, true, 16570, new Class[]{IMediaLibMarkListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listener}, null, changeQuickRedirect, true, 16570, new Class[]{IMediaLibMarkListener.class}, Void.TYPE);
            return;
        }
        if (mMediaLibInterface != null) {
            mMediaLibInterface.setProgressListener(listener);
        }
    }

    public static int SynMarkRender(String video, String[] layout, String licensePath, boolean is16To9, int srcVideoWidth) {
        // The boolean is boxed as a Byte of 1 or 0 in the PatchProxy argument array, while the
        // declared parameter type stays Boolean.TYPE.
        if (PatchProxy.isSupport(new Object[]{video, layout, licensePath, new Byte(is16To9 ? (byte) 1 : (byte) 0), new Integer(srcVideoWidth)}, null, changeQuickRedirect, true, 16571, new Class[]{String.class, String[].class, String.class, Boolean.TYPE, Integer.TYPE}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{video, layout, licensePath, new Byte(is16To9 ? (byte) 1 : (byte) 0), new Integer(srcVideoWidth)}, null, changeQuickRedirect, true, 16571, new Class[]{String.class, String[].class, String.class, Boolean.TYPE, Integer.TYPE}, Integer.TYPE)).intValue();
        }
        if (mMediaLibInterface != null) {
            return mMediaLibInterface.SynMarkRender(video, layout, licensePath, is16To9, srcVideoWidth);
        }

        // -1 means no interface handled the call; setHardEncoderStatus, initSynRender,
        // uninitRender and fastSynthetise return the same value.
        return -1;
    }

    public static void setLicense(String license) {
        if (PatchProxy.isSupport(new Object[]{license}, null, changeQuickRedirect, true, 16572, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{license}, null, changeQuickRedirect, true, 16572, new Class[]{String.class}, Void.TYPE);
            return;
        }
        // Stored before the null check so the license is kept without an interface; the only place
        // this class reads mLicense is the forward just below.
        mLicense = license;

        if (mMediaLibInterface != null) {
            mMediaLibInterface.setLicense(mLicense);
        }
    }

    public static void setSynthetiseListener(IMediaLibStickerListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, null, changeQuickRedirect, true, 16573, new Class[]{IMediaLibStickerListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listener}, null, changeQuickRedirect, true, 16573, new Class[]{IMediaLibStickerListener.class}, Void.TYPE);
            return;
        }
        if (mMediaLibInterface != null) {
            mMediaLibInterface.setSynthetiseListener(listener);
        }
    }

    public static int setHardEncoderStatus(boolean enable) {
        if (PatchProxy.isSupport(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 16574, new Class[]{Boolean.TYPE}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 16574, new Class[]{Boolean.TYPE}, Integer.TYPE)).intValue();
        }
        if (mMediaLibInterface != null) {
            return mMediaLibInterface.setHardEncoderStatus(enable);
        }

        return -1;
    }

    public static int initSynRender(String videoSrc, String videoDst, String audioSrc, String imagePath, int videoCodec,
                                    String bitrateMode, int bitrate, long frameRate, int keyFrameInterval, int profile,
                                    int level, int presetSpeed, String metaData, String metaDataKey, String metaDataValue,
                                    String metaDataLanguage, String bitrateSize, int[] videoInfo) {
        // All eighteen arguments are forwarded unchanged and in the same order; this class does
        // not check codec, bitrate or frame-rate values.
        if (PatchProxy.isSupport(new Object[]{videoSrc, videoDst, audioSrc, imagePath, new Integer(videoCodec), bitrateMode, new Integer(bitrate), new Long(frameRate), new Integer(keyFrameInterval), new Integer(profile), new Integer(level), new Integer(presetSpeed), metaData, metaDataKey, metaDataValue, metaDataLanguage, bitrateSize, videoInfo}, null, changeQuickRedirect, true, 16575, new Class[]{String.class, String.class, String.class, String.class, Integer.TYPE, String.class, Integer.TYPE, Long.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, String.class, String.class, String.class, String.class, String.class, int[].class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{videoSrc, videoDst, audioSrc, imagePath, new Integer(videoCodec), bitrateMode, new Integer(bitrate), new Long(frameRate), new Integer(keyFrameInterval), new Integer(profile), new Integer(level), new Integer(presetSpeed), metaData, metaDataKey, metaDataValue, metaDataLanguage, bitrateSize, videoInfo}, null, changeQuickRedirect, true, 16575, new Class[]{String.class, String.class, String.class, String.class, Integer.TYPE, String.class, Integer.TYPE, Long.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, String.class, String.class, String.class, String.class, String.class, int[].class}, Integer.TYPE)).intValue();
        }
        if (mMediaLibInterface != null) {
            return mMediaLibInterface.initSynRender(videoSrc, videoDst, audioSrc, imagePath, videoCodec, bitrateMode, bitrate, frameRate, keyFrameInterval, profile, level, presetSpeed, metaData, metaDataKey, metaDataValue, metaDataLanguage, bitrateSize, videoInfo);
        }

        return -1;
    }

    public static int uninitRender() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 16576, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 16576, new Class[0], Integer.TYPE)).intValue();
        }
        if (mMediaLibInterface != null) {
            return mMediaLibInterface.uninitRender();
        }
        return -1;
    }

    public static void adjustBitrate(float value) {
        if (PatchProxy.isSupport(new Object[]{new Float(value)}, null, changeQuickRedirect, true, 16577, new Class[]{Float.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Float(value)}, null, changeQuickRedirect, true, 16577, new Class[]{Float.TYPE}, Void.TYPE);
            return;
        }
        // Does nothing at all when no interface is registered; the requested value is not stored.
        if (mMediaLibInterface != null) {
            mMediaLibInterface.adjustBitrate(value);
        }
    }

    public static int fastSynthetise(boolean fastSynthetise) {
        if (PatchProxy.isSupport(new Object[]{new Byte(fastSynthetise ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 16578, new Class[]{Boolean.TYPE}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{new Byte(fastSynthetise ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 16578, new Class[]{Boolean.TYPE}, Integer.TYPE)).intValue();
        }
        if (mMediaLibInterface != null) {
            return mMediaLibInterface.fastSynthetise(fastSynthetise);
        }

        return -1;
    }

    public static void stopSynthetise() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 16579, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 16579, new Class[0], Void.TYPE);
            return;
        }
        // Does nothing without an interface, so a stop request made before registration has no
        // effect later.
        if (mMediaLibInterface != null) {
            mMediaLibInterface.stopSynthetise();
        }
    }
}
