/*
 * Gates entry to the short-video recorder behind a lazily created singleton.
 * enterVideoRecordActivity stores the caller's callback and can first ask for camera and audio
 * permission. checkPlugin then requires an SD card that is available and writable before it
 * commits a task to TaskManager, together with mHandler and MSG_WRITE_TOOLS_SOURCE; that task runs
 * ToolsSourceProvider.writeAllToolsSources. handleMsg answers that message by calling
 * readyGoRecordActivity on the callback that was stored last. Separately, checkPluginAssets posts
 * MSG_CHECK_PLUGIN_ASSET, which re-posts itself every 10 ms until the liveshortvideo_so plugin
 * reports installed, then sets the ready flag and commits the same write task.
 */
package com.ss.android.ugc.live.shortvideo;

import android.Manifest;
import android.app.Activity;
import android.os.Message;

import com.bytedance.common.utility.collection.MessageHandler;
import com.bytedance.ies.uikit.toast.ToastUtils;
import com.bytedance.ies.util.thread.TaskManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.applog.GlobalContext;
import com.ss.android.ies.live.sdk.graph.AppGraph;
import com.ss.android.permission.PermissionHelper;
import com.ss.android.permission.callback.PermissionCallback;
import com.ss.android.ugc.live.basemodule.ShortVideoContext;
import com.ss.android.ugc.live.core.AppGraphHolder;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.live.shortvideo.util.ToolsSourceProvider;

import java.util.concurrent.Callable;

public class VideoRecordEntrance implements MessageHandler.Callback {

    private static final String TAG = VideoRecordEntrance.class.getSimpleName();
    /**
     * Posted once by checkPluginAssets, then re-posted by handleMsg until the plugin check
     * succeeds.
     */
    private static final int MSG_CHECK_PLUGIN_ASSET = 11;
    /**
     * Message id handed to TaskManager with the write task; handleMsg reacts to it by calling
     * readyGoRecordActivity on the stored callback.
     */
    private static final int MSG_WRITE_TOOLS_SOURCE = 12;
    private static VideoRecordEntrance sInstance;
    /**
     * Becomes true the first time the plugin check succeeds and is never reset, so
     * isPluginAssetReady stays true for the life of the singleton.
     */
    private boolean mIsPluginAssetsReady;
    /**
     * Built with this as its callback, so every message it carries comes back to handleMsg on this
     * singleton.
     */
    private MessageHandler mHandler = new MessageHandler(this);
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Callbacks for the record flow: readyGoRecordActivity is called from handleMsg, and the other
     * two are called from VideoRecordEntrancePluginListener.
     */
    public interface IPluginReadyCallBack {
        void readyGoRecordActivity();

        void onPluginInstallSuccess();

        void onPluginDialogCancel();
    }

    /**
     * Null until enterVideoRecordActivity runs, and replaced on every call; a write-task message
     * that arrives while it is null is dropped.
     */
    private IPluginReadyCallBack mCallBack;

    private VideoRecordEntrance() {

    }

    @Override
    public void handleMsg(Message message) {
        // When PatchProxy reports support for this method, the call is handed to it and the local
        // body is skipped; the same guard opens each method in these files.
        if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, false, 16595, new Class[]{Message.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{message}, this, changeQuickRedirect, false, 16595, new Class[]{Message.class}, Void.TYPE);
            return;
        }
        switch (message.what) {
            case MSG_WRITE_TOOLS_SOURCE:
                if (mCallBack != null)
                    mCallBack.readyGoRecordActivity();
                break;

            case MSG_CHECK_PLUGIN_ASSET:
                if (((AppGraph) AppGraphHolder.graph()).plugin().checkPluginInstalled("com.ss.android.ugc.live.liveshortvideo_so")) {
                    mIsPluginAssetsReady = true;
                    // The write task is committed here even when enterVideoRecordActivity did not
                    // start the flow, so readyGoRecordActivity fires on whatever callback was
                    // stored last, if any.
                    TaskManager.inst().commit(mHandler, new Callable<Object>() {
                        @Override
                        public Object call() throws Exception {
                            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16600, new Class[0], Object.class)) {
                                return PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16600, new Class[0], Object.class);
                            }
                            ToolsSourceProvider.writeAllToolsSources();
                            return null;
                        }
                    }, MSG_WRITE_TOOLS_SOURCE);
                } else {
                    // The plugin is not installed yet, so the check runs again after 10 ms; there
                    // is no retry limit, and the loop goes on until the plugin appears.
                    mHandler.sendEmptyMessageDelayed(MSG_CHECK_PLUGIN_ASSET, 10);
                }
                break;
            default:
                break;
        }
    }

    public static VideoRecordEntrance getInst() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 16596, new Class[0], VideoRecordEntrance.class)) {
            return (VideoRecordEntrance) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 16596, new Class[0], VideoRecordEntrance.class);
        }
        // The second null check inside the lock stops two threads that both passed the first check
        // from each creating an instance.
        if (sInstance == null) {
            synchronized (VideoRecordEntrance.class) {
                if (sInstance == null) {
                    sInstance = new VideoRecordEntrance();
                }
            }
        }
        return sInstance;
    }

    public void enterVideoRecordActivity(final Activity activity, final IPluginReadyCallBack pluginReadyCallBack, final String eventModule, boolean needPermission) {
        if (PatchProxy.isSupport(new Object[]{activity, pluginReadyCallBack, eventModule, new Byte(needPermission ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16597, new Class[]{Activity.class, IPluginReadyCallBack.class, String.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, pluginReadyCallBack, eventModule, new Byte(needPermission ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16597, new Class[]{Activity.class, IPluginReadyCallBack.class, String.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        // Stored before any permission prompt so that the later MSG_WRITE_TOOLS_SOURCE message
        // finds this caller's callback.
        mCallBack = pluginReadyCallBack;
        if (needPermission) {
            PermissionHelper.with(activity).neverAskDialog(new PermissionHelper.PermissionMessageProvider() {
                @Override
                public String getPermissionMessage(Activity dialogActivity, String... permissions) {
                    if (PatchProxy.isSupport(new Object[]{dialogActivity, permissions}, this, changeQuickRedirect, false, 16602, new Class[]{Activity.class, String[].class}, String.class)) {
                        return (String) PatchProxy.accessDispatch(new Object[]{dialogActivity, permissions}, this, changeQuickRedirect, false, 16602, new Class[]{Activity.class, String[].class}, String.class);
                    }
                    // The dialog text depends only on AppConfig2.IS_I18N. The permissions passed
                    // in are not read.
                    return AppConfig2.IS_I18N ? GlobalContext.getContext().getResources().getString(R.string.apply_camera_audio)
                            : GlobalContext.getContext().getResources().getString(R.string.permission_set_guide);
                }
            }).request(new PermissionCallback() {
                @Override
                public void onPermissionsGrant(String... permissions) {
                    if (PatchProxy.isSupport(new Object[]{permissions}, this, changeQuickRedirect, false, 16601, new Class[]{String[].class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{permissions}, this, changeQuickRedirect, false, 16601, new Class[]{String[].class}, Void.TYPE);
                        return;
                    }
                    checkPlugin(pluginReadyCallBack, activity, eventModule);
                }

                // A denial ends the flow silently: no callback method is called, yet mCallBack
                // keeps the value just stored.
                @Override
                public void onPermissionDenied(String... permissions) {
                }
            }, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);

        } else {
            checkPlugin(pluginReadyCallBack, activity, eventModule);
        }
    }

    private void checkPlugin(IPluginReadyCallBack pluginReadyCallBack, Activity activity, String eventModule) {
        if (PatchProxy.isSupport(new Object[]{pluginReadyCallBack, activity, eventModule}, this, changeQuickRedirect, false, 16598, new Class[]{IPluginReadyCallBack.class, Activity.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{pluginReadyCallBack, activity, eventModule}, this, changeQuickRedirect, false, 16598, new Class[]{IPluginReadyCallBack.class, Activity.class, String.class}, Void.TYPE);
            return;
        }
        // Both checks must pass; otherwise a toast is shown and the flow stops without calling any
        // callback method.
        if (ShortVideoContext.inst().getIFileOperation().isSdcardAvailable() && ShortVideoContext.inst().getIFileOperation().isSdcardWritable()) {
            if (!AppConfig2.IS_I18N) {
            }
            TaskManager.inst().commit(mHandler, new Callable<Object>() {
                @Override
                public Object call() throws Exception {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16603, new Class[0], Object.class)) {
                        return PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16603, new Class[0], Object.class);
                    }
                    ToolsSourceProvider.writeAllToolsSources();
                    return null;
                }
            }, MSG_WRITE_TOOLS_SOURCE);
        } else {
            ToastUtils.displayToast(GlobalContext.getContext(), R.string.sdcard_not_available);
        }
    }

    /**
     * Package-private; VideoRecordEntrancePluginListener calls it after a plugin install succeeds,
     * which starts the polling in handleMsg.
     */
    final void checkPluginAssets() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16599, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16599, new Class[0], Void.TYPE);
        } else {//检测Assets资源
            mHandler.sendEmptyMessage(MSG_CHECK_PLUGIN_ASSET);
        }
    }


    public boolean isPluginAssetReady() {
        return mIsPluginAssetsReady;
    }

}
