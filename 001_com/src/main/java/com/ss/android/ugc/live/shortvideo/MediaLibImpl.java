/*
 * Adapts the short-video modules to the MediaLibInterface contract through one shared instance
 * that holds no state of its own. Most methods forward straight to a static helper or singleton:
 * draft storage (a database manager and a preference-backed helper), file and path utilities, the
 * record and draft screens, and the medialib sticker and mark rendering managers. Every method
 * except getDir first asks PatchProxy whether a replacement is registered for it through the
 * static changeQuickRedirect field. If one is, the method returns whatever accessDispatch yields
 * and skips its own body. Listener setters wrap the caller's interface in adapters, so library
 * callbacks reach code that depends only on basemodule types.
 */
package com.ss.android.ugc.live.shortvideo;

import android.content.Context;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.collection.f;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.medialib.MarkInvoker;
import com.ss.android.medialib.StickerInvoker;
import com.ss.android.medialib.o;
import com.ss.android.ugc.live.basemodule.function.IMediaLibMarkListener;
import com.ss.android.ugc.live.basemodule.function.IMediaLibStickerListener;
import com.ss.android.ugc.live.basemodule.manager.MediaLibInterface;
import com.ss.android.ugc.live.shortvideo.model.DraftItem;
import com.ss.android.ugc.live.shortvideo.config.ShortVideoConfig;
import com.ss.android.ugc.live.shortvideo.manager.DraftDBManager;
import com.ss.android.ugc.live.shortvideo.manager.DraftSpHelper;
import com.ss.android.ugc.live.shortvideo.manager.StickerManager;
import com.ss.android.ugc.live.shortvideo.ui.VideoDraftActivity;
import com.ss.android.ugc.live.shortvideo.ui.VideoRecordActivity;
import com.ss.android.ugc.live.shortvideo.util.DraftIOUtils;
import com.ss.android.ugc.live.shortvideo.util.MakeVideoPathUtil;
import com.ss.android.ugc.live.shortvideo.util.RecordHelper;

import java.util.List;

/**
 * Implements MediaLibInterface so callers that hold only the interface can reach recording, draft
 * and synthesis features without depending on the shortvideo package directly.
 */
public class MediaLibImpl implements MediaLibInterface {
    /**
     * Robust hook shared by all instances; every PatchProxy.isSupport call below reads it, and
     * when no patch has been installed the original bodies run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the single instance created lazily by getInstance; nothing in this class resets it.
     */
    private static MediaLibImpl INSTANCE = null;

    /**
     * Creates the instance on the first call that sees INSTANCE as null, then returns the same
     * object on later calls. The isSupport check comes first, so a registered patch can supply the
     * instance instead.
     */
    public static MediaLibImpl getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 16519, new Class[0], MediaLibImpl.class)) {
            return (MediaLibImpl) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 16519, new Class[0], MediaLibImpl.class);
        }
        if (INSTANCE == null) {
            synchronized (MediaLibImpl.class) {
                INSTANCE = new MediaLibImpl();
            }
        }
        return INSTANCE;
    }

    /**
     * Stores the limit through ShortVideoConfig rather than on this object, so the value is shared
     * by every reader of that config.
     */
    public void setMaxRecordingTime(long maxRecordingTime) {
        if (PatchProxy.isSupport(new Object[]{new Long(maxRecordingTime)}, this, changeQuickRedirect, false, 16520, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(maxRecordingTime)}, this, changeQuickRedirect, false, 16520, new Class[]{Long.TYPE}, Void.TYPE);
        } else {
            ShortVideoConfig.setMaxRecordingTime(maxRecordingTime);
        }
    }

    /**
     * Reads the static field directly, without a PatchProxy check, so this accessor cannot be
     * redirected like the others.
     */
    public String getDir() {
        return ShortVideoConfig.sDir;
    }

    /**
     * Boxes the three ints for the patch check, then hands them unchanged and in the same order to
     * ShortVideoConfig, which decides the filter type.
     */
    public int getFaceFilterType(int value1, int value2, int value3) {
        if (PatchProxy.isSupport(new Object[]{new Integer(value1), new Integer(value2), new Integer(value3)}, this, changeQuickRedirect, false, 16521, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{new Integer(value1), new Integer(value2), new Integer(value3)}, this, changeQuickRedirect, false, 16521, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE}, Integer.TYPE)).intValue();
        }
        return ShortVideoConfig.getFaceFilterType(value1, value2, value3);
    }

    /**
     * Looks up the database manager for the given context on each call and returns its first
     * stored draft item.
     */
    public DraftItem getFirstItem(Context context) {
        return PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 16522, new Class[]{Context.class}, DraftItem.class) ? (DraftItem) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 16522, new Class[]{Context.class}, DraftItem.class) : DraftDBManager.inst(context).getFirstItem();
    }

    /**
     * Deletion goes through the database manager; the handler is passed along untouched, so any
     * completion signal depends on that manager.
     */
    public void deleteOneDraft(Context context, String draftId, f handler) {
        if (PatchProxy.isSupport(new Object[]{context, draftId, handler}, this, changeQuickRedirect, false, 16523, new Class[]{Context.class, String.class, f.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, draftId, handler}, this, changeQuickRedirect, false, 16523, new Class[]{Context.class, String.class, f.class}, Void.TYPE);
        } else {
            DraftDBManager.inst(context).deleteOneDraft(draftId, handler);
        }
    }

    /**
     * The count comes from the database manager, while reduceOneDraftCount below goes through
     * DraftSpHelper, so the two calls reach different helpers.
     */
    public int getCurDraftCount(Context context) {
        return PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 16524, new Class[]{Context.class}, Integer.TYPE) ? ((Integer) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 16524, new Class[]{Context.class}, Integer.TYPE)).intValue() : DraftDBManager.inst(context).getDraftCount();
    }

    /**
     * Decrements the count kept by DraftSpHelper; the context is passed because that helper's
     * method takes it, not because this class stores it.
     */
    public void reduceOneDraftCount(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 16525, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 16525, new Class[]{Context.class}, Void.TYPE);
        } else {
            DraftSpHelper.inst().reduceOneDraftCount(context);
        }
    }

    /**
     * Returns the list held by DraftSpHelper without needing a context, unlike the other draft
     * calls.
     */
    public List<DraftItem> getCurDraftList() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16526, new Class[0], List.class) ? (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16526, new Class[0], List.class) : DraftSpHelper.inst().getCurDraftList();
    }

    /**
     * Fetches the newest draft from DraftSpHelper; the pair getNewestDraftItem and
     * updateNewestDraftItem read and write through the same helper.
     */
    public DraftItem getNewestDraftItem(Context context) {
        return PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 16527, new Class[]{Context.class}, DraftItem.class) ? (DraftItem) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 16527, new Class[]{Context.class}, DraftItem.class) : DraftSpHelper.inst().getNewestDraftItem(context);
    }

    /**
     * Argument order here is draft first, context second, which differs from most methods in this
     * class; the patch check lists the types in that same order.
     */
    public void updateNewestDraftItem(DraftItem draftItem, Context context) {
        if (PatchProxy.isSupport(new Object[]{draftItem, context}, this, changeQuickRedirect, false, 16528, new Class[]{DraftItem.class, Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{draftItem, context}, this, changeQuickRedirect, false, 16528, new Class[]{DraftItem.class, Context.class}, Void.TYPE);
        } else {
            DraftSpHelper.inst().updateNewestDraftItem(draftItem, context);
        }
    }

    /**
     * Replaces the list kept by DraftSpHelper with the one given; it is the write counterpart of
     * getCurDraftList.
     */
    public void setCurDraftList(List<DraftItem> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, 16529, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, 16529, new Class[]{List.class}, Void.TYPE);
        } else {
            DraftSpHelper.inst().setCurDraftList(list);
        }
    }

    /**
     * Deletes the file at the given path through DraftIOUtils; behavior for a missing file or a
     * null path is decided there.
     */
    public void deleteSdCardFile(String path) {
        if (PatchProxy.isSupport(new Object[]{path}, this, changeQuickRedirect, false, 16530, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{path}, this, changeQuickRedirect, false, 16530, new Class[]{String.class}, Void.TYPE);
        } else {
            DraftIOUtils.deleteSdCardFile(path);
        }
    }

    /**
     * Returns the new action id produced by MakeVideoPathUtil; getActionId reads the current one
     * from the same singleton.
     */
    public long resetActionId() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16531, new Class[0], Long.TYPE) ? ((Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16531, new Class[0], Long.TYPE)).longValue() : MakeVideoPathUtil.getInstance().resetActionId();
    }

    /**
     * Reads the current action id from the MakeVideoPathUtil singleton without changing it, so
     * calling it twice without a reset yields the same value.
     */
    public long getActionId() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16532, new Class[0], Long.TYPE) ? ((Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16532, new Class[0], Long.TYPE)).longValue() : MakeVideoPathUtil.getInstance().getActionId();
    }

    /**
     * Delegates the feature extraction for the video at the path to RecordHelper and returns its
     * string as is.
     */
    public String getVideoFeature(String path) {
        return PatchProxy.isSupport(new Object[]{path}, this, changeQuickRedirect, false, 16533, new Class[]{String.class}, String.class) ? (String) PatchProxy.accessDispatch(new Object[]{path}, this, changeQuickRedirect, false, 16533, new Class[]{String.class}, String.class) : RecordHelper.getVideoFeature(path);
    }

    /**
     * Returns the class object rather than starting the screen, so the caller builds its own
     * Intent for VideoRecordActivity.
     */
    public Class getVideoRecordActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16534, new Class[0], Class.class)) {
            return (Class) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16534, new Class[0], Class.class);
        }
        // Two error-level log lines are written on each call before the class is returned; neither
        // affects the return value.
        Logger.e("jdoe", "222");
        Logger.e("jdoe", VideoRecordActivity.MOVETYPE.INIT.toString());
        return VideoRecordActivity.class;
    }

    /**
     * Unlike getVideoRecordActivity, this starts the draft screen itself through the activity's
     * static helper using the caller's context.
     */
    public void goVideoDraftActivity(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 16535, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 16535, new Class[]{Context.class}, Void.TYPE);
        } else {
            VideoDraftActivity.goVideoDraftActivity(context);
        }
    }

    /**
     * Wraps the caller's listener in an adapter registered through o.setProgressListener, so only
     * basemodule listener types cross this interface. The listener is captured as final, so later
     * calls register a new adapter rather than change this one.
     */
    public void setProgressListener(final IMediaLibMarkListener iMediaLibMarkListener) {
        if (PatchProxy.isSupport(new Object[]{iMediaLibMarkListener}, this, changeQuickRedirect, false, 16536, new Class[]{IMediaLibMarkListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{iMediaLibMarkListener}, this, changeQuickRedirect, false, 16536, new Class[]{IMediaLibMarkListener.class}, Void.TYPE);
            return;
        }
        // Each adapter callback checks the captured listener for null, so passing null registers
        // an adapter that silently drops mark progress and encoder-init results.
        o.setProgressListener(new MarkInvoker.a_2() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // Forwards the progress value unchanged; any range or scale is set by the caller of
            // this callback.
            public void onMarkProgress(int progress) {
                if (PatchProxy.isSupport(new Object[]{new Integer(progress)}, this, changeQuickRedirect, false, 16546, new Class[]{Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{new Integer(progress)}, this, changeQuickRedirect, false, 16546, new Class[]{Integer.TYPE}, Void.TYPE);
                } else if (iMediaLibMarkListener != null) {
                    iMediaLibMarkListener.onMarkProgress(progress);
                }
            }

            // Relays the hardware encoder init result as an int without reading it.
            public void onInitHardEncoderRet(int result) {
                if (PatchProxy.isSupport(new Object[]{new Integer(result)}, this, changeQuickRedirect, false, 16547, new Class[]{Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{new Integer(result)}, this, changeQuickRedirect, false, 16547, new Class[]{Integer.TYPE}, Void.TYPE);
                } else if (iMediaLibMarkListener != null) {
                    iMediaLibMarkListener.onInitHardEncoderRet(result);
                }
            }
        });
    }

    /**
     * Passes all five arguments unchanged to o.getInstance().SynMarkRender and returns its int
     * result directly.
     */
    public int SynMarkRender(String videoPath, String[] markPaths, String outputPath, boolean flag, int value) {
        // The boolean is boxed as a Byte holding 1 or 0 for the patch arguments, while the
        // declared type list still says Boolean.TYPE; the same pattern appears in
        // setHardEncoderStatus and fastSynthetise.
        if (PatchProxy.isSupport(new Object[]{videoPath, markPaths, outputPath, new Byte(flag ? (byte) 1 : 0), new Integer(value)}, this, changeQuickRedirect, false, 16537, new Class[]{String.class, String[].class, String.class, Boolean.TYPE, Integer.TYPE}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{videoPath, markPaths, outputPath, new Byte(flag ? (byte) 1 : 0), new Integer(value)}, this, changeQuickRedirect, false, 16537, new Class[]{String.class, String[].class, String.class, Boolean.TYPE, Integer.TYPE}, Integer.TYPE)).intValue();
        }
        return o.getInstance().SynMarkRender(videoPath, markPaths, outputPath, flag, value);
    }

    /**
     * Uses the app's own StickerManager from the shortvideo manager package, not the medialib
     * StickerManager that the rendering methods below call by full name.
     */
    public void setLicense(String license) {
        if (PatchProxy.isSupport(new Object[]{license}, this, changeQuickRedirect, false, 16538, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{license}, this, changeQuickRedirect, false, 16538, new Class[]{String.class}, Void.TYPE);
        } else {
            StickerManager.getInstance().setLicense(license);
        }
    }

    /**
     * Adapts the caller's sticker listener to StickerInvoker's callback type; as with the mark
     * listener, a null listener yields an adapter whose three callbacks do nothing.
     */
    public void setSynthetiseListener(final IMediaLibStickerListener iMediaLibStickerListener) {
        if (PatchProxy.isSupport(new Object[]{iMediaLibStickerListener}, this, changeQuickRedirect, false, 16539, new Class[]{IMediaLibStickerListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{iMediaLibStickerListener}, this, changeQuickRedirect, false, 16539, new Class[]{IMediaLibStickerListener.class}, Void.TYPE);
            return;
        }
        // Registration is static on StickerInvoker, so this adapter is shared by whatever
        // synthesis runs through that class.
        StickerInvoker.setSynthetiseListener(new StickerInvoker.a_2() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onSynthetiseFinish(int result) {
                if (PatchProxy.isSupport(new Object[]{new Integer(result)}, this, changeQuickRedirect, false, 16548, new Class[]{Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{new Integer(result)}, this, changeQuickRedirect, false, 16548, new Class[]{Integer.TYPE}, Void.TYPE);
                } else if (iMediaLibStickerListener != null) {
                    iMediaLibStickerListener.onSynthetiseFinish(result);
                }
            }

            public void onSynthetiseProgress(int progress) {
                if (PatchProxy.isSupport(new Object[]{new Integer(progress)}, this, changeQuickRedirect, false, 16549, new Class[]{Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{new Integer(progress)}, this, changeQuickRedirect, false, 16549, new Class[]{Integer.TYPE}, Void.TYPE);
                } else if (iMediaLibStickerListener != null) {
                    iMediaLibStickerListener.onSynthetiseProgress(progress);
                }
            }

            // Same callback name as in the mark adapter, but this one is delivered to the sticker
            // listener, so encoder-init results reach whichever listener belongs to the path that
            // started encoding.
            public void onInitHardEncoderRet(int result) {
                if (PatchProxy.isSupport(new Object[]{new Integer(result)}, this, changeQuickRedirect, false, 16550, new Class[]{Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{new Integer(result)}, this, changeQuickRedirect, false, 16550, new Class[]{Integer.TYPE}, Void.TYPE);
                } else if (iMediaLibStickerListener != null) {
                    iMediaLibStickerListener.onInitHardEncoderRet(result);
                }
            }
        });
    }

    /**
     * Sets the hardware encoder flag on the medialib StickerManager and returns its int status
     * unchanged.
     */
    public int setHardEncoderStatus(boolean enabled) {
        // The patch path boxes the flag as Byte 1 or 0, so a patch must read it as a Byte, not a
        // Boolean.
        if (PatchProxy.isSupport(new Object[]{new Byte(enabled ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 16540, new Class[]{Boolean.TYPE}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{new Byte(enabled ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 16540, new Class[]{Boolean.TYPE}, Integer.TYPE)).intValue();
        }
        return com.ss.android.medialib.StickerManager.getInstance().setHardEncoderStatus(enabled);
    }

    /**
     * Eighteen positional arguments are passed through in exactly this order, strings and ints
     * interleaved, so reordering or inserting a parameter here must be matched in the patch type
     * list and in the medialib call.
     */
    public int initSynRender(String string1, String string2, String string3, String string4, int int1, String string5, int int2, long long1, int int3, int int4, int int5, int int6, String string6, String string7, String string8, String string9, String string10, int[] intArray) {
        if (PatchProxy.isSupport(new Object[]{string1, string2, string3, string4, new Integer(int1), string5, new Integer(int2), new Long(long1), new Integer(int3), new Integer(int4), new Integer(int5), new Integer(int6), string6, string7, string8, string9, string10, intArray}, this, changeQuickRedirect, false, 16541, new Class[]{String.class, String.class, String.class, String.class, Integer.TYPE, String.class, Integer.TYPE, Long.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, String.class, String.class, String.class, String.class, String.class, int[].class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{string1, string2, string3, string4, new Integer(int1), string5, new Integer(int2), new Long(long1), new Integer(int3), new Integer(int4), new Integer(int5), new Integer(int6), string6, string7, string8, string9, string10, intArray}, this, changeQuickRedirect, false, 16541, new Class[]{String.class, String.class, String.class, String.class, Integer.TYPE, String.class, Integer.TYPE, Long.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, String.class, String.class, String.class, String.class, String.class, int[].class}, Integer.TYPE)).intValue();
        }
        // The fully qualified name picks the medialib StickerManager, distinct from the imported
        // one used by setLicense.
        return com.ss.android.medialib.StickerManager.getInstance().initSynRender(string1, string2, string3, string4, int1, string5, int2, long1, int3, int4, int5, int6, string6, string7, string8, string9, string10, intArray);
    }

    /**
     * Releases what initSynRender set up in the medialib StickerManager and returns that manager's
     * status code.
     */
    public int uninitRender() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16542, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16542, new Class[0], Integer.TYPE)).intValue();
        }
        return com.ss.android.medialib.StickerManager.getInstance().uninitRender();
    }

    /**
     * Forwards the float factor as is; any clamping or unit is handled by the medialib
     * StickerManager.
     */
    public void adjustBitrate(float bitrateFactor) {
        if (PatchProxy.isSupport(new Object[]{new Float(bitrateFactor)}, this, changeQuickRedirect, false, 16543, new Class[]{Float.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Float(bitrateFactor)}, this, changeQuickRedirect, false, 16543, new Class[]{Float.TYPE}, Void.TYPE);
        } else {
            com.ss.android.medialib.StickerManager.getInstance().adjustBitrate(bitrateFactor);
        }
    }

    /**
     * Returns the medialib StickerManager's int result for the given flag; the boolean is again
     * boxed as a Byte only for the patch check.
     */
    public int fastSynthetise(boolean enabled) {
        if (PatchProxy.isSupport(new Object[]{new Byte(enabled ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 16544, new Class[]{Boolean.TYPE}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{new Byte(enabled ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 16544, new Class[]{Boolean.TYPE}, Integer.TYPE)).intValue();
        }
        return com.ss.android.medialib.StickerManager.getInstance().fastSynthetise(enabled);
    }

    /**
     * Asks the medialib StickerManager to stop synthesis; whether the sticker listener then
     * receives onSynthetiseFinish depends on that manager.
     */
    public void stopSynthetise() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16545, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16545, new Class[0], Void.TYPE);
        } else {
            com.ss.android.medialib.StickerManager.getInstance().stopSynthetise();
        }
    }
}
