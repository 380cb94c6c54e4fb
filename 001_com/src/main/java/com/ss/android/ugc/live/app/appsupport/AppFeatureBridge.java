/*
 * Implements the host-app interface by forwarding most calls to the short-video client, which is
 * fetched fresh from GraphProvider on every call, and by reading a few other services and
 * settings. Version tracking happens once, in the constructor: the version code saved by the
 * previous run is compared with the current one, the update helper is refreshed on a change, and
 * the new code is saved. New-user session flags are computed lazily by the nested singleton on
 * first access and then stay fixed for the life of the process. Methods that start the recorder
 * return false when the short-video feature is unavailable; the cut-screen and live-tab launches
 * skip that check.
 */
package com.ss.android.ugc.live.app.appsupport;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Pair;

import com.bytedance.crash.CrashType;
import com.bytedance.crash.k_2;
import com.bytedance.dataplatform.experiments.ExperimentConfigs;
import com.ss.android.common.applog.AppLog;
import com.ss.android.common.AppContext;
import com.ss.android.ugc.core.host.IHostApp;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.image.ImageLoaderCallback;
import com.ss.android.ugc.core.model.music.Music;
import com.ss.android.ugc.core.utils.StorageFileUtils;
import com.ss.android.ugc.core.utils.TimeFormatUtils2;
import com.ss.android.ugc.effectmanager.EffectManager;
import com.ss.android.ugc.live.account.bind.BindHelpUtil;
import com.ss.android.ugc.live.inappupdate.UpdateHelper;
import com.ss.android.ugc.live.manager.config.ManagerConfig;
import com.ss.android.ugc.live.setting2.PreferenceKeys;
import com.ss.android.ugc.live.push.PushDialogController;
import com.ss.android.ugc.live.setting.SettingKeys;
import com.ss.android.ugc.live.shortvideo.InvokeRecordActivity;
import com.ss.android.ugc.live.shortvideo.proxy.ShortVideoGraph;
import com.ss.android.ugc.live.shortvideo.proxy.client.ShortVideoClient;
import com.ss.android.ugc.live.tools.utils.ChannelUtils;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 宿主 APP 相关能力的实现
 */
public class AppFeatureBridge implements IHostApp {

    /**
     * 用户新用户状态
     */
    private static class UserSessionState {
        /**
         * Because this instance is created by the class's static initializer, computeSessionState
         * runs only once, on the first call to isFirstSession, isInNewUserPeriod, isNewUserInDay
         * or getNewUserDiskImproveStrategy; the flags do not change afterwards, even if the
         * calendar day changes while the process is running.
         */
        private static UserSessionState instance = new UserSessionState();
        public boolean isFirstSession;
        public boolean isInNewUserPeriod;
        public boolean isNewUserInDay;

        public static UserSessionState getInstance() {
            return instance;
        }

        public boolean isFirstSession() {
            return isFirstSession;
        }

        public boolean isNewUserInDay() {
            return isNewUserInDay;
        }

        private UserSessionState() {
            computeSessionState();
        }

        /**
         * Chooses one of three cases from the stored launch time: none stored, stored on the same
         * calendar day, or stored earlier. For example, a launch time stored three days ago is
         * 259,200,000 ms old, which is within the 604,800,000 ms window, so isInNewUserPeriod is
         * true and the other two flags are false.
         */
        private void computeSessionState() {
            long lastLaunchTime = PreferenceKeys.LAST_LAUNCH_TIME.getValue();

            if (lastLaunchTime <= 0) { // 从未记录过启动时间
                // 新用户首次启动时记录启动时间
                if (GraphProvider.combinationGraph().hostApp().isNewUser()) {
                    this.isNewUserInDay = true;
                    this.isFirstSession = true;
                    this.isInNewUserPeriod = true;
                    PreferenceKeys.LAST_LAUNCH_TIME.setValue(System.currentTimeMillis());
                } else {
                    this.isNewUserInDay = false;
                    this.isFirstSession = false;
                    this.isInNewUserPeriod = false;
                }
            } else if (TimeFormatUtils2.isSameDay(lastLaunchTime, System.currentTimeMillis())) { // 记录的启动时间与当前时间是同一天
                this.isNewUserInDay = true;
                this.isInNewUserPeriod = true;
                this.isFirstSession = false;
            } else {
                // Math.abs also counts a stored time that lies in the future, for example after
                // the clock was set back, as inside the seven-day window when the gap is small
                // enough.
                this.isInNewUserPeriod = Math.abs(lastLaunchTime - System.currentTimeMillis()) <= 604800000; //7天范围内
                this.isNewUserInDay = false;
                this.isFirstSession = false;
            }
        }
    }

    private AppContext appInfo;
    /**
     * This is read by the field initializer before the constructor body runs, so it holds the code
     * saved by the previous run. It is never reassigned after the constructor saves the new code,
     * so getLastVersionCode, isFirstLaunch and isNewUser report the previous run's value for the
     * whole process.
     */
    private int lastVersionCode = PreferenceKeys.APP_LAST_VERSION_CODE.getValue();
    private int currentVersionCode = 0;

    /**
     * This is used only by getImageCacheDir. It is assigned after the version check, so
     * onVersionChanged must not depend on it.
     */
    private Context context;
    public AppFeatureBridge(Context application, AppContext appContext) {
        this.appInfo = appContext;
        this.currentVersionCode = appContext.getVersionCode();
        // This runs when the saved code differs from the current one, whether the app was upgraded
        // or newly installed. The update helper is refreshed before the new code is saved; once
        // saved, the next run sees no change and skips this block.
        if (lastVersionCode != getVersionCode()) {
            onVersionChanged(lastVersionCode, getVersionCode());
            PreferenceKeys.APP_LAST_VERSION_CODE.setValue(getVersionCode());
        }
        this.context = application;
    }

    //---------------IHostApp---------------

    @Override
    public AppContext appContext() {
        return appInfo;
    }

    @Override
    public void checkBindHelpShow(FragmentActivity activity,String eventName) {
        BindHelpUtil.checkBindHelpShow(activity,eventName);
    }
    @Override
    public boolean startFlowMemoryAggregationActivity(Activity activity, Bundle bundle) {
        // The availability check lets callers fall back when the short-video feature cannot be
        // used. The launch itself goes through a request builder that is applied to the given
        // activity.
        if (!GraphProvider.binding(ShortVideoGraph.class).shortVideoClient().isShortVideoAvailable()) {
            return false;
        }
        GraphProvider.binding(ShortVideoGraph.class).shortVideoClient().requestMemoryAggregationRequestActivity()
                .apply(activity);
        return true;
    }
    @Override
    public boolean startKaraokRecordActivity(Activity activity, String musicId, Music music, String tag, String enterFrom) {
        if (!GraphProvider.binding(ShortVideoGraph.class).shortVideoClient().isShortVideoAvailable()) {
            return false;
        }
        GraphProvider.binding(ShortVideoGraph.class).shortVideoClient().requestEnterRecordKaraokActivity()
                .setSource(enterFrom).setMusic(music).setMusicId(musicId).setHashTagId(tag).setSource(enterFrom).apply(activity);
        return true;
    }

    @Override
    public boolean startVideoRecordActivity(Activity activity, String enterFrom) {
        if (!GraphProvider.binding(ShortVideoGraph.class).shortVideoClient().isShortVideoAvailable()) {
            return false;
        }
        GraphProvider.binding(ShortVideoGraph.class).shortVideoClient().requestEnterVideoRecordActivity()
                .setEnterSource(7).setSource(enterFrom).apply(activity);
        return true;
    }

    @Override
    public void startCameraCutActivity(Activity activity, String selectedMediaPath, String enterFrom) {
        // Unlike the other record entry points, this one launches without checking availability
        // and returns nothing to the caller.
        GraphProvider.binding(ShortVideoGraph.class).shortVideoClient().requestEnterCameraCutActivity().setImportPath(selectedMediaPath).setPublishFrom(enterFrom).apply(activity);
    }

    @Override
    public String getWrapShareUrl(Context context, String oriUrl, Map<String, String> params) {
        // This always returns null, so callers get no wrapped URL and must handle a null result.
        return null;
    }

    /**
     * Unlike most methods here, this reaches the client by casting the whole graph returned by
     * GraphProvider.graph() to ShortVideoGraph rather than by calling binding.
     */
    @Override
    public void transCloudControlCommand(JSONObject tt_json_params) {
        ((ShortVideoGraph) GraphProvider.graph()).shortVideoClient().transCloudControlCommand(tt_json_params);
    }
    /**
     * 返回当前版本号
     */
    @Override
    public int getVersionCode() {
        // This is captured from AppContext in the constructor and does not change afterwards.
        return currentVersionCode;
    }
    @Override
    public String getServerDeviceId() {
        return AppLog.getServerDeviceId();
    }
    /**
     * 返回更新的版本号
     */
    @Override
    public int getUpdateVersionCode() {
        return appInfo.getUpdateVersionCode();
    }
    /**
     * 返回上次运行时记录的版本号
     */
    @Override
    public int getLastVersionCode() {
        return lastVersionCode;
    }

    @Override
    public String getVersion() {
        return appInfo.getVersion();
    }

    @Override
    public String qqAppId() {
        return "YOUR_QQ_APP_ID";
    }

    @Override
    public String rocketId() {
        return "YOUR_ROCKET_ID";
    }

    @Override
    public String wechatAppId() {
        return "YOUR_WECHAT_APP_ID";
    }

    @Override
    public String weiboId() {
        return "YOUR_WEIBO_APP_ID";
    }

    @Override
    public boolean isFirstSession() {
        // The first call of any of these three getters triggers the one-time session computation.
        return UserSessionState.getInstance().isFirstSession;
    }

    @Override
    public boolean isInNewUserPeriod() {
        return UserSessionState.getInstance().isInNewUserPeriod;
    }

    @Override
    public boolean isNewUserInDay() {
        return UserSessionState.getInstance().isNewUserInDay;
    }

    @Override
    public boolean isOpen(){
        return ChannelUtils.isOpen();
    }

    /**
     * This starts the recorder for the live tab with recording capped at 15000 ms, which is 15
     * seconds. There is no availability check here, and nothing is returned to the caller.
     */
    @Override
    public void enterRecorderActivity(Activity callerActivity) {
        ((ShortVideoGraph) GraphProvider.graph()).shortVideoClient().requestEnterVideoRecordActivity()
                .setRecordType("live")
                .setEnterFrom("live_tab")
                .setLiveEnterFrom("live_tab")
                .setMaxRecordingTime(15000L)
                .setEnterSource(17)
                .setEventModule("bottom_tab")
                .setCallback(new ShortVideoClient.ShortVideoEntranceRequestCallback() {
                    @Override
                    public void onCheckFailed(int failCode) {
                    }

                    @Override
                    public void onEnterFailed() {
                    }

                    @Override
                    public void onEnterSuccess() {
                    }
                })
                .apply(callerActivity);
    }

    @Override
    public String getModulePath(Context context) {
        // This resolves to the absolute path of the external model directory for the given
        // context.
        return StorageFileUtils.getExternalModelDir(context).getAbsolutePath();
    }

    /**
     * 版本号变化时刷新更新状态
     */
    private void onVersionChanged(int lastVersionCode, int versionCode) {
        // This is called only from the constructor, so the update helper is refreshed at most once
        // per process, and only on a version change.
        UpdateHelper.onVersionRefreshed();
    }

    @Override
    public boolean isFirstLaunch() {
        // This is true for the whole process whenever the previous run's saved code differs from
        // the current one, including on a fresh install.
        return getLastVersionCode() != getVersionCode();
    }

    @Override
    public boolean isNewUser() {
        // This is true when the code read from preferences at construction is 0. The constructor
        // then saves the current code, so the next run reports false.
        return getLastVersionCode() == 0;
    }
    /**
     * 启动短视频相关的资源下载
     */
    @Override
    public Observable<Integer> loadShortVideoRes() {
        return GraphProvider.binding(ShortVideoGraph.class).shortVideoClient().getShortVideoFunction().loadShortVideoCommonRes();
    }
    @Override
    public int getNewUserDiskImproveStrategy() {

        // A return of -1 means the user is outside the seven-day new-user window; otherwise the
        // value comes from the experiment configuration.
        if (!UserSessionState.getInstance().isInNewUserPeriod) {
            return -1;
        }

        return ExperimentConfigs.getNewUserDiskImproveStrategy(true).intValue();
    }


    @Override
    public long getFlowMemoryLastGuideShow() {
        return GraphProvider.binding(ShortVideoGraph.class).shortVideoClient().getShortVideoFunction().getFlowMemoryLastGuideTime();
    }

    @Override
    public boolean getFlowMemoryEnable() {
        return GraphProvider.binding(ShortVideoGraph.class).shortVideoClient().getShortVideoFunction().getFlowMemoryEnable();
    }

    @Override
    public boolean getFlowMemoryUsed() {
        return GraphProvider.binding(ShortVideoGraph.class).shortVideoClient().getShortVideoFunction().getFlowMemoryUsed();
    }

    @Override
    public void setFlowMemoryEnable(boolean enable) {
        GraphProvider.binding(ShortVideoGraph.class).shortVideoClient().getShortVideoFunction().setFlowMemoryEnable(enable);
    }

    @Override
    public void setFlowMemoryLastGuideShow(long time) {
        GraphProvider.binding(ShortVideoGraph.class).shortVideoClient().getShortVideoFunction().setFlowMemoryLastGuideTime(time);
    }

    @Override
    public void setFlowMemoryUsed(boolean used) {
        GraphProvider.binding(ShortVideoGraph.class).shortVideoClient().getShortVideoFunction().setFlowMemoryUsed(used);
    }

    @Override
    public boolean isPreUploadEnabled() {
        return GraphProvider.binding(ShortVideoGraph.class).shortVideoClient().getShortVideoFunction().isPreUploadEnabled();
    }

    @Override
    public void setPreUploadEnabled(boolean enabled) {
        GraphProvider.binding(ShortVideoGraph.class).shortVideoClient().getShortVideoFunction().setPreUploadEnabled(enabled);
    }

    @Override
    public void checkAndShowGuide(FragmentActivity activity, String log, String type, String from) {
        // A new controller is created on every call, so this class keeps no dialog state between
        // calls; the same applies to checkAndShowCommentGuide.
        PushDialogController controller = new PushDialogController();
        controller.checkAndShowGuide(activity, log, type, from);
    }

    @Override
    public void checkAndShowCommentGuide(FragmentActivity activity, String from) {
        PushDialogController controller = new PushDialogController();
        controller.checkAndShowCommentGuide(activity, from);
    }

    @Override
    public String getImageCacheDir() {
        // The directory is looked up once and cached. When the lookup returns null, an empty
        // string is cached, so later calls return "" without looking it up again.
        if (imageCacheDir == null) {
            imageCacheDir = new ImageLoaderCallback(context).getTmpDir();
            if (imageCacheDir == null){
                imageCacheDir = "";
            }
        }
        return imageCacheDir;
    }

    /**
     * This is null until the first getImageCacheDir call. After that it holds either a path or the
     * empty string.
     */
    private String imageCacheDir;

    @Override
    public List<String> getFlowMemoryCoverList() {
        return GraphProvider.binding(ShortVideoGraph.class).shortVideoClient().getShortVideoFunction().getFlowMemoryCoverList();
    }

    @Override
    public boolean isRecorderResumed() {
        return GraphProvider.binding(ShortVideoGraph.class).shortVideoClient().isRecorderActivityResumed();
    }

    @Override
    public int genPhotoMovie(String audioPath, String filePath, String coverPath, String p4) {
        return GraphProvider.binding(ShortVideoGraph.class).shortVideoClient().getShortVideoFunction().genPhotoMovie(audioPath,filePath,coverPath,p4);
    }

    @Override
    public void updateCameraSdkInfo(Map<String, String> data) {
        try {
            // A null map is ignored. The map is attached only when k_2.isInit() returns true, and
            // the lambda returns the same map whatever the type argument is. Every Throwable is
            // caught, so a failure here never reaches the caller.
            if (data != null) {
                if (k_2.isInit()) {
                    k_2.setAttachUserData(type -> data, CrashType.ALL);
                }
            }
        } catch (Throwable t) {

        }
    }
    @Override
    public DialogFragment getUserProfileDialog(Context context, boolean showTwo, long userId, long hotsoonId) {
        // Building the user profile dialog is left entirely to the live service obtained from the
        // combination graph.
        return GraphProvider.combinationGraph().provideIHSLiveService().getLiveDialogService(context, showTwo, userId, hotsoonId);
    }
    @Override
    public String getEffectSDKVersion() {
        return GraphProvider.binding(ShortVideoGraph.class).shortVideoClient().getShortVideoFunction().getEffectsdkVersion();
    }
    @Override
    public String getEffectSDKDir() {
        return GraphProvider.binding(ShortVideoGraph.class).shortVideoClient().getShortVideoFunction().getEffectSDKDir();
    }
    @Override
    public EffectManager getEffectManager() {
        return GraphProvider.binding(ShortVideoGraph.class).shortVideoClient().getShortVideoFunction().getEffectMananger();
    }

    @Override
    public String getEffectAARVersion() {
        return GraphProvider.binding(ShortVideoGraph.class).shortVideoClient().getShortVideoFunction().getEffectAARVersion();
    }

    @Override
    public Pair<String, String> getFreeFlowModel() {
        // This returns null when no free-flow configuration is stored. Otherwise the pair holds
        // the URL first and the button text second.
        ManagerConfig model = SettingKeys.FREE_FLOW.getValue();
        if (model == null) {
            return null;
        } else {
            return Pair.create(model.getUrl(), model.getButtonText());
        }
    }

    @Override
    public Fragment getFirstChargeRewardFragment(int userSource, int chargeType) {
        // This always returns null, so callers must handle a missing fragment.
        return null;
    }

    @Override
    public void startCameraCutActivityForResultWithMicroInfo(Activity activity, String importPath, JSONObject extData, int requestCode) {
        // The tools plugin is set up before the request is built. extData must be non-null,
        // because its toString() is called without a check. requestCode is passed both as the
        // source value and as the activity result code.
        GraphProvider.binding(ShortVideoGraph.class).shortVideoClient().initToolsPluginInMiniApp();

        GraphProvider.binding(ShortVideoGraph.class).shortVideoClient()
                .requestEnterCameraCutActivity()
                .setImportPath(importPath)
                .setMicoInfo(extData.toString())
                .setMicoSource(requestCode)
                .apply(activity, requestCode);
    }

    @Override
    public boolean startVideoRecordActivityForResultWithMicroInfo(Activity activity, String enterFrom, JSONObject extData, int requestCode) {
        // The plugin is set up before the availability check, so it has already been initialised
        // even when this method returns false.
        GraphProvider.binding(ShortVideoGraph.class).shortVideoClient().initToolsPluginInMiniApp();

        if (!GraphProvider.binding(ShortVideoGraph.class).shortVideoClient().isShortVideoAvailable()) {
            return false;
        }

        // A null extData is rejected only after the availability check, and nothing is launched in
        // either case.
        if (extData == null) {
            return false;
        }

        GraphProvider.binding(ShortVideoGraph.class).shortVideoClient().requestEnterVideoRecordActivity()
                .setEnterSource(15)
                .setSource(enterFrom)
                .setMicroSource(requestCode)
                .setMicroInfo(extData.toString())
                .apply(activity);
        return true;
    }

    @Override
    public void startInvokeRecordActivity(Context context, String stickerId, String musicId, String hashTagId, String circleId) {
        // An extra is added only for an argument that is not empty. hashTagId and circleId are
        // parsed with Long.valueOf and stored as Long extras, so non-numeric text throws
        // NumberFormatException before any activity starts.
        final Intent recorderIntent = new Intent(context, InvokeRecordActivity.class);
        if (!TextUtils.isEmpty(stickerId)) {
            recorderIntent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_JSB_STICKER_ID", stickerId);
        }
        if (!TextUtils.isEmpty(musicId)) {
            recorderIntent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_JSB_MUSIC_ID", musicId);
        }
        if (!TextUtils.isEmpty(hashTagId)) {
            recorderIntent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_VIDEO_HASHTAG_ID", Long.valueOf(hashTagId));
        }

        if (!TextUtils.isEmpty(circleId)) {
            recorderIntent.putExtra("circle_id", Long.valueOf(circleId));
        }

        context.startActivity(recorderIntent);
    }

}
