/*
 * Serves as the single entry point of an app download library: inst(context) builds one shared
 * instance whose constructor stores the context in DownloadEnvironment and initialises the
 * downloader, the native model store and the app downloader. Most instance methods forward to a
 * DownloadDispatcher or QuickAppBinder. The status queries read download records from the
 * downloader and turn each one into a DownloadModel through NativeModelManager, skipping records
 * without a native model. The static lookups read the context from DownloadEnvironment, so they
 * rely on inst having run first.
 */
package com.ss.android.downloadlib;

import android.content.Context;
import android.text.TextUtils;

import com.ss.android.download.api.DownloadConfigure;
import com.ss.android.download.api.PreDownloadManager;
import com.ss.android.download.api.download.DownloadController;
import com.ss.android.download.api.download.DownloadEventConfig;
import com.ss.android.download.api.download.DownloadModel;
import com.ss.android.download.api.download.DownloadStatusChangeListener;
import com.ss.android.download.api.download.listener.DownloadCompletedListener;
import com.ss.android.downloadad.api.AdDownloadCompletedEventHandler;
import com.ss.android.downloadad.api.AdWebViewDownloadManager;
import com.ss.android.downloadad.api.model.NativeModel;
import com.ss.android.downloadlib.addownload.DownloadEnvironment;
import com.ss.android.downloadlib.addownload.QuickAppBinder;
import com.ss.android.downloadlib.addownload.task.InstallStatusTask;
import com.ss.android.downloadlib.addownload.model.ModelInfo;
import com.ss.android.downloadlib.addownload.model.NativeModelManager;
import com.ss.android.downloadlib.appdownload.AppDownloadConfig;
import com.ss.android.downloadlib.appdownload.AppDownloadLaunchResumeListener;
import com.ss.android.downloadlib.appdownload.AppDownloadListener;
import com.ss.android.downloadlib.utils.StorageUtils;
import com.ss.android.downloadlib.utils.ThreadUtils;
import com.ss.android.socialbase.appdownloader.AppDownloader;
import com.ss.android.socialbase.downloader.constants.DownloadStatus;
import com.ss.android.socialbase.downloader.downloader.Downloader;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 下载主入口。
 */
public class TTDownloader {

    /**
     * Volatile so that a thread passing the unlocked null check in inst sees a fully constructed
     * instance and not one still being built.
     */
    private static volatile TTDownloader sInstance = null;

    /**
     * Every bind, unbind, action, cancel and listener call of this class goes through this
     * dispatcher.
     */
    private DownloadDispatcher mDownloadDispatcher = DownloadDispatcherImpl.getInstance();
    /**
     * Created once per instance; getDownloadConfigure hands the same object to every caller.
     */
    private DownloadConfigure mDownloadConfigure = new LayoutInflaterUtil();
    /**
     * Lazily filled by getPreDownloadManager, as are the next two fields by their getters; none of
     * these getters is synchronized.
     */
    private PreDownloadManager mPreDownloadManager;
    private AdDownloadCompletedEventHandler mAdDownloadCompletedEventHandler;
    private AdWebViewDownloadManager mAdWebViewDownloadManager;
    /**
     * Starts at construction time and only changes through updateLastActiveTimpstamp.
     */
    private long mLastActiveTimpstamp = System.currentTimeMillis();

    /**
     * Double-checked locking: only the first call builds the instance, and the context passed on
     * any later call is ignored.
     */
    public static TTDownloader inst(Context context) {
        if (sInstance == null) {
            synchronized (TTDownloader.class) {
                if (sInstance == null) {
                    sInstance = new TTDownloader(context);
                }
            }
        }
        return sInstance;
    }

    private TTDownloader(Context context) {
        init(context);
    }

    /**
     * The context is stored first because every later step reads it back through
     * DownloadEnvironment.getContext; AppDownloadListener alone receives the raw argument.
     */
    private void init(Context context) {
        DownloadEnvironment.setContext(context);

        Downloader.getInstance(DownloadEnvironment.getContext());
        NativeModelManager.getInstance().init();
        AppDownloader.getInstance().init(DownloadEnvironment.getContext(),
                "misc_config", new AppDownloadConfig(),
                new AppDownloadListener(context), new LancetWeaver());

        AppDownloader.getInstance().setAppDownloadLaunchResumeListener(new AppDownloadLaunchResumeListener());
    }

    private DownloadDispatcher getDownloadDispatcher() {
        return mDownloadDispatcher;
    }

    public DownloadConfigure getDownloadConfigure() {
        return mDownloadConfigure;
    }

    public long getLastActiveTimpstamp() {
        return mLastActiveTimpstamp;
    }

    public void clearAllData() {
        LancetHelper.getInstance().clearAllData();
    }

    public void destroy() {
        LancetHelper.getInstance().destroyComponents();
    }

    public String getSDKVersion() {
        return DownloadEnvironment.getSdkVersion();
    }

    public void updateLastActiveTimpstamp() {
        mLastActiveTimpstamp = System.currentTimeMillis();

    }

    /**
     * Returns null for a null or empty url without touching the downloader; otherwise
     * AppDownloader looks the record up by url using the stored context.
     */
    public static DownloadInfo getDownloadInfo(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        return AppDownloader.getInstance().getAppDownloadInfo(DownloadEnvironment.getContext(), url);
    }

    /**
     * Without a package name this falls back to the url-only lookup; with one, the Downloader
     * singleton matches on url and package name together.
     */
    public static DownloadInfo getDownloadInfo(String url, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return getDownloadInfo(url);
        }

        return Downloader.getInstance(DownloadEnvironment.getContext()).getDownloadInfo(url, packageName);
    }

    /**
     * Each getter here caches the library singleton on first use; two threads racing the null
     * check could both assign, but they assign the same singleton.
     */
    public AdDownloadCompletedEventHandler getAdDownloadCompletedEventHandler() {
        if (mAdDownloadCompletedEventHandler == null) {
            mAdDownloadCompletedEventHandler = PushRecheckDialogConfig.getInstance();
        }
        return mAdDownloadCompletedEventHandler;
    }

    public AdWebViewDownloadManager getAdWebViewDownloadManager() {
        if (mAdWebViewDownloadManager == null) {
            mAdWebViewDownloadManager = AdWebViewDownloadManagerImpl.inst();
        }
        return mAdWebViewDownloadManager;
    }

    public PreDownloadManager getPreDownloadManager() {
        if (mPreDownloadManager == null) {
            mPreDownloadManager = PreDownloadManagerImpl.getInstance();
        }
        return mPreDownloadManager;
    }

    /**
     * Returns an empty object when the filter below rejects the report or when putOpt throws,
     * since that exception is swallowed.
     */
    public JSONObject getDownloadModelInfo() {
        JSONObject result = new JSONObject();
        long unoccupiedSpaceBytes = StorageUtils.getAvailableSpaceBytes();

        int minimumAvailableSize = DownloadEnvironment.getDownloadSettings()
                .optInt("report_download_info_min_available_size", 0);
        // the setting is compared in MB
        if (minimumAvailableSize <= 0
                || (unoccupiedSpaceBytes / (1024 * 1024)) < minimumAvailableSize) {
            try {
                result.putOpt("space_unoccupied", unoccupiedSpaceBytes / 1024);
                // space_cleanable is added only when a clean manager is registered, and it is
                // converted to KB like the free space.
                if (DownloadEnvironment.getCleanManager() != null) {
                    result.putOpt("space_cleanable", DownloadEnvironment.getCleanManager().getLastScanSpaceSize() / 1024);
                }
            } catch (Exception e) {

            }
        }


        return result;
    }

    /**
     * Always returns a list, never null; it is empty when no context is stored or the downloader
     * has no unfinished records of that mime type.
     */
    public List<DownloadModel> getDownloadPauseTask() {
        List<DownloadModel> downloadingList = new ArrayList<>();
        if (DownloadEnvironment.getContext() != null) {
            // Only unfinished records tagged with the mime type "mime-apk" are considered here.
            List<DownloadInfo> allDownloadInfoList = Downloader.getInstance(DownloadEnvironment.getContext())
                    .getUnCompletedDownloadInfosWithMimeType("mime-apk");
            if (allDownloadInfoList == null || allDownloadInfoList.size() == 0) {
                return downloadingList;
            }

            for (DownloadInfo info : allDownloadInfoList) {
                // -2: paused
                if (-2 == info.getStatus()) {
                    NativeModel nativeModel = NativeModelManager.getInstance().getNativeModelByInfo(info);
                    // Records with no matching native model cannot become a DownloadModel and are
                    // dropped silently.
                    if (nativeModel != null) {
                        DownloadModel model = nativeModel.generateDownloadModel();

                        downloadingList.add(model);
                    }
                }
            }
        }

        return downloadingList;
    }

    /**
     * Works like getDownloadPauseTask, but reads its records from AppDownloader and keeps those
     * DownloadStatus.isDownloading accepts.
     */
    public List<DownloadModel> getDownloadingTask() {
        List<DownloadModel> downloadingList = new ArrayList<>();

        Context context = DownloadEnvironment.getContext();

        if (context != null) {
            List<DownloadInfo> allDownloadInfoList = AppDownloader.getInstance()
                    .getDownloadingDownloadInfosWithMimeType(context);

            if (allDownloadInfoList == null || allDownloadInfoList.size() == 0) {
                return downloadingList;
            }

            for (DownloadInfo info : allDownloadInfoList) {
                if (DownloadStatus.isDownloading(info.getStatus())) {
                    NativeModel nativeModel = NativeModelManager.getInstance().getNativeModelByInfo(info);
                    if (nativeModel != null) {
                        DownloadModel model = nativeModel.generateDownloadModel();

                        downloadingList.add(model);
                    }
                }
            }
        }

        return downloadingList;
    }

    /**
     * Returns at once; InstallStatusTask runs on a background thread and reports through the
     * callback.
     */
    public static void getDownloadInstallStatus(List<ModelInfo> modelInfoList, final InstallStatusTask.InstallStatusCallback callback) {
        ThreadUtils.executeAsyncTask(new InstallStatusTask(modelInfoList, callback));
    }

    public void addDownloadCompletedListener(DownloadCompletedListener listener) {
        getDownloadDispatcher().addDownloadCompletedListener(listener);
    }

    public void cancel(String url) {
        getDownloadDispatcher().cancel(url);
    }

    public void removeDownloadCompletedListener(DownloadCompletedListener listener) {
        getDownloadDispatcher().removeDownloadCompletedListener(listener);
    }

    /**
     * Quick app binding is keyed by the download event id and handled by QuickAppBinder, not by
     * the dispatcher.
     */
    public void unBindQuickApp(long downloadEventId) {
        QuickAppBinder.getsInstance().unBindQuickApp(downloadEventId);
    }

    public boolean isStarted(String url) {
        return getDownloadDispatcher().isStarted(url);
    }

    public void unbind(final String url, int id) {
        getDownloadDispatcher().unbind(url, id);
    }

    public void action(final String url, final long id, final int downloadStatus) {
        getDownloadDispatcher().action(url, id, downloadStatus);
    }

    public void action(final String url, final int id, final DownloadEventConfig config) {
        // Forwards to the five-argument overload with 0 in the long id position, this int id in
        // the downloadStatus position, and a null controller.
        action(url, 0, id, config, null);
    }

    public void action(final String url, final long id, final int downloadStatus,
                       final DownloadEventConfig config, final DownloadController controller) {
        getDownloadDispatcher().action(url, id, downloadStatus, config, controller);
    }

    public void action(final String url, final long id, final int downloadStatus,
                       final DownloadEventConfig config, final DownloadController controller,
                       DownloadModel downloadModel) {
        getDownloadDispatcher().action(url, id, downloadStatus, config, controller, downloadModel);
    }

    public void cancel(String url, boolean deleteFile) {
        getDownloadDispatcher().cancel(url, deleteFile);
    }

    public void bindQuickApp(DownloadModel downloadModel, DownloadEventConfig config, Runnable runnable) {
        QuickAppBinder.getsInstance().bindQuickApp(downloadModel, config, runnable);
    }

    /**
     * Passes a null context to the dispatcher; use the overload below when a context is available.
     */
    public void bind(int id, final DownloadStatusChangeListener listener, final DownloadModel downloadModel) {
        getDownloadDispatcher().bind(null, id, listener, downloadModel);
    }

    public void bind(Context context, int id, final DownloadStatusChangeListener listener,
                     final DownloadModel downloadModel) {
        getDownloadDispatcher().bind(context, id, listener, downloadModel);
    }

}
