/*
 * Makes sure a license file exists at LICENSE_PATH and matches the MD5 kept in app settings, and
 * fetches a new one from the server when it does not. When the file is present, getLicense checks
 * it immediately. When the file is missing, getLicense first has CopyRaw2Disk copy a license there
 * on a TaskManager background task. Task results return to handleMsg through the MessageHandler,
 * routed by the what codes 117 and 115. After a copy, handleMsg repeats the MD5 check and may call
 * getServerLicense, whose fetched content is written to LICENSE_PATH and reported to
 * LicenseStatusManager.
 */
package com.ss.android.ugc.live.shortvideo.manager;

import android.os.Message;
import android.text.TextUtils;

import com.bytedance.common.utility.Md5Utils;
import com.bytedance.common.utility.NetworkUtils;
import com.bytedance.common.utility.collection.MessageHandler;
import com.bytedance.ies.util.thread.TaskManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.applog.GlobalContext;
import com.ss.android.ugc.live.app.AppSettings;
import com.ss.android.ugc.live.app.LiveApplication;
import com.ss.android.ugc.live.basemodule.constants.CommonConstants;
import com.ss.android.ugc.live.shortvideo.config.ShortVideoConfig;
import com.ss.android.ugc.live.shortvideo.util.CopyRaw2Disk;
import com.ss.android.ugc.live.video.api.LicenseFetcher;
import com.ss.android.ugc.live.video.FileUtils2;
import com.ss.android.ugc.live.video.model.License;

import java.io.File;
import java.util.concurrent.Callable;

public class LicenseHelper implements MessageHandler.Callback {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built from ShortVideoConfig.sDir and the first entry of CommonConstants.sensetimeNames. The
     * copy, the fetch and the MD5 check all use this one path.
     */
    private static final String LICENSE_PATH = ShortVideoConfig.sDir + CommonConstants.sensetimeNames[0];
    private static final String LICENSE_RAW_PATH = ShortVideoConfig.sDir + "senseme";
    /**
     * The what codes carry task results back to handleMsg: 115 follows a server fetch and 117
     * follows a local copy.
     */
    public static final int MESSAGE_WHAT_GET_LICENSE = 115;
    public static final int MESSAGE_WHAT_COPY_LICENSE = 117;
    private static LicenseHelper mInstance;
    /**
     * Created in the private constructor with this instance as its callback, so finished tasks are
     * delivered to handleMsg.
     */
    private static MessageHandler mHandler;
    private LicenseHelper() {
        mHandler = new MessageHandler(this);
    }

    public static LicenseHelper inst() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 16913, new Class[0], LicenseHelper.class)) {
            return ( LicenseHelper ) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 16913, new Class[0], LicenseHelper.class);
        }

        if (mInstance == null) {
            mInstance = new LicenseHelper();
        }
        return mInstance;
    }

    public void getLicense() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16914, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16914, new Class[0], Void.TYPE);
            return;
        }

        // An existing file is checked right away. A missing file is copied first, and the check
        // then runs when message 117 arrives.
        if (FileUtils2.checkFileExists(LICENSE_PATH)) {
            if (isNeedGetServerLicense()) {
                getServerLicense();
            }
        } else {
            TaskManager.inst().commit(mHandler, new Callable<Object>() {
                @Override
                public Object call() throws Exception {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16918, new Class[0], Object.class)) {
                        return PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16918, new Class[0], Object.class);
                    }

                    // Returns null, because the 117 branch of handleMsg does not use msg.obj.
                    CopyRaw2Disk.getInstance().copySenseFileLicense(GlobalContext.getContext(), LICENSE_PATH);
                    return null;
                }
            }, MESSAGE_WHAT_COPY_LICENSE);
        }
    }

    public void getServerLicense() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16915, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16915, new Class[0], Void.TYPE);
            return;
        }

        // With no network, status 11 is set and no fetch is queued.
        if (NetworkUtils.isNetworkAvailable(LiveApplication.getAppContext())) {
            TaskManager.inst().commit(mHandler, new Callable<Object>() {
                @Override
                public Object call() throws Exception {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16919, new Class[0], Object.class)) {
                        return PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16919, new Class[0], Object.class);
                    }

                    // The fetched License becomes msg.obj of the 115 message.
                    return LicenseFetcher.getLicense();
                }
            }, MESSAGE_WHAT_GET_LICENSE);
        } else {
            LicenseStatusManager.inst().setLicenseStatus(11);
        }

    }

    @Override
    public void handleMsg(Message msg) {
        if (PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, false, 16916, new Class[]{Message.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, false, 16916, new Class[]{Message.class}, Void.TYPE);
            return;
        }

        switch (msg.what) {
            case MESSAGE_WHAT_GET_LICENSE:
                try {
                    // The cast and getContent sit inside the try, so a null or failed result is
                    // caught and logged and the status stays unchanged.
                    License license = ( License ) msg.obj;
                    if (license.getContent() != null) {
                        // The file is written before status 22 is set, so a later
                        // isNeedGetServerLicense call hashes the new content.
                        FileUtils2.writeFile(LICENSE_PATH, license.getContent());
                        LicenseStatusManager.inst().setLicenseStatus(22);
                        LicenseStatusManager.inst().setServerLicense(license.getContent());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case MESSAGE_WHAT_COPY_LICENSE:
                // After the copy, the same MD5 check runs as in the existing-file branch of
                // getLicense.
                if (isNeedGetServerLicense()) {
                    getServerLicense();
                }
                break;
            default:
                break;
        }
    }

    public boolean isNeedGetServerLicense() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16917, new Class[0], Boolean.TYPE)) {
            return ( boolean ) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16917, new Class[0], Boolean.TYPE);
        }

        // Returns true when the file is missing or when its MD5 hex differs from the value in
        // AppSettings.
        boolean isNeed = false;
        if (FileUtils2.checkFileExists(LICENSE_PATH)) {
            // Hashes the whole file on every call.
            String md5 = Md5Utils.md5Hex(new File(LICENSE_PATH));
            String setingMd5 = AppSettings.getInstance().getLicenseMd5();
            if (!TextUtils.equals(md5, setingMd5)) {
                isNeed = true;
            }
        } else {
            isNeed = true;
        }
        return isNeed;
    }
}
