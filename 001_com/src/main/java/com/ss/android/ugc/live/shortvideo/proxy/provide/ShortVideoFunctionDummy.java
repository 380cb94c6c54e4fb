package com.ss.android.ugc.live.shortvideo.proxy.provide;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import com.ss.android.ugc.effectmanager.EffectManager;
import com.ss.android.ugc.effectmanager.effect.listener.IIsTagNeedUpdatedListener;
import com.ss.android.ugc.live.shortvideo.bridge.provide.IDraftService;
import com.ss.android.ugc.live.shortvideo.bridge.provide.IShortVideoFunction;
import com.ss.android.ugc.live.shortvideo.bridge.provide.IShortVideoPublishService;
import com.ss.android.ugc.live.shortvideo.bridge.provide.IUidClearUploadVideoService;
import com.ss.android.ugc.live.shortvideo.bridge.provide.IVideoUploadService;
import com.ss.android.ugc.live.shortvideo.bridge.provide.IWaterMarkListener;
import com.ss.android.ugc.live.shortvideo.bridge.provide.IWaterMarkRateOfProgressListener;
import com.ss.android.ugc.live.shortvideo.bridge.provide.OnDownloadListener;
import com.ss.android.ugc.live.shortvideo.bridge.provide.model.IUploadItem;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

import org.json.JSONObject;

public class ShortVideoFunctionDummy implements IShortVideoFunction {
    /**
     * Package-visible and never assigned in this class, so getVideoUploadService returns null
     * unless code in the same package sets it.
     */
    IVideoUploadService mVideoUploadService;
    /**
     * Created once per dummy instance, so repeated getPublishService calls return the same inert
     * object.
     */
    private IShortVideoPublishService publishService = new ShortVideoPublishServiceDummy();
    /**
     * Created once per dummy instance and returned by startUidClearUploadService whatever pair it
     * receives.
     */
    private IUidClearUploadVideoService uidClearUploadVideoService = new ShortVideoUidClearUploadVideoServiceDummy();

    @Override
    public void preloadCameraRes(Context context) {

    }

    @Override
    public void startChatRecordActivity(Context context, Bundle bundle) {

    }

    @Override
    public void startSdkLogService(Context context) {

    }

    /**
     * The pair is ignored, so the result is the same for any input, including null.
     */
    @Override
    public IUidClearUploadVideoService startUidClearUploadService(Pair<Long, Long> pair) {
        return uidClearUploadVideoService;
    }

    @Override
    public void fetchUploadAuthKey() {

    }

    @Override
    public void onSettingEnd() {

    }

    /**
     * Observable.just(1) emits the single value 1 and then completes on subscription, so a caller
     * waiting on resource loading moves on at once with no error.
     */
    @Override
    public Observable<Integer> loadShortVideoCommonRes() {
        return Observable.just(1);
    }

    /**
     * Calls the listener's update callback synchronously on the caller's thread on every call; a
     * null listener throws NullPointerException here.
     */
    @Override
    public void fetchMvNewMessage(IIsTagNeedUpdatedListener listener) {
        listener.onTagNeedUpdate();
    }

    @Override
    public void startVideoRecordActivity(Context context, Long musicId, Bundle bundle) {

    }

    @Override
    public void startCameraCutActivity(Context context, Bundle bundle, String param) {

    }

    @Override
    public void startEnterRecord(String source) {

    }

    @Override
    public void startProduce() {

    }

    @Override
    public void endProduce() {

    }

    @Override
    public void setProductStrategy(int productStrategy) {

    }

    /**
     * Returns null, as do the three effect SDK getters below, so a caller that dereferences any of
     * these results will throw.
     */
    @Override
    public EffectManager getEffectMananger() {
        return null;
    }

    @Override
    public String getEffectSDKDir() {
        return null;
    }

    @Override
    public String getEffectsdkVersion() {
        return null;
    }

    @Override
    public String getEffectAARVersion() {
        return null;
    }

    @Override
    public void transCloudControlCommand(JSONObject jsonObject) {

    }

    @Override
    public void deleteMusicTask(Context context) {

    }

    @Override
    public void monitorCameraStageStartTime(String tag) {

    }

    @Override
    public void monitorCameraStageCostTime(String tag) {

    }

    @Override
    public void setMaxRecordingTime(long time) {

    }

    @Override
    public void startVideoShareActivity(Context context, Bundle args) {

    }

    @Override
    public void startVideoDraftActivity(Context context, Bundle args) {

    }

    @Override
    public void startCameraCutActivity(Activity activity, Bundle bundle, String previousPage,
                                       int requestCode) {

    }

    @Override
    public void startFlowMemoryAggregationActivity(Activity activity, Bundle args) {

    }

    @Override
    public boolean getFlowMemoryUsed() {
        return false;
    }

    @Override
    public void setFlowMemoryUsed(boolean used) {

    }

    @Override
    public boolean getFlowMemoryEnable() {
        return false;
    }

    @Override
    public void setFlowMemoryEnable(boolean enable) {

    }

    @Override
    public long getFlowMemoryLastGuideTime() {
        return 0;
    }

    @Override
    public void setFlowMemoryLastGuideTime(long time) {

    }

    /**
     * Returns null rather than an empty list, so iterating the result directly throws.
     */
    @Override
    public List<String> getFlowMemoryCoverList() {
        return null;
    }

    @Override
    public void setPreUploadEnabled(boolean enabled) {

    }

    @Override
    public boolean isPreUploadEnabled() {
        return false;
    }

    @Override
    public boolean isSynthOngoing() {
        return false;
    }

    @Override
    public boolean isVideoRecordActivityFirstResume() {
        return false;
    }

    @Override
    public IShortVideoPublishService getPublishService() {
        return publishService;
    }

    @Override
    public IVideoUploadService getVideoUploadService() {
        return mVideoUploadService;
    }

    /**
     * Marked for injection with no parameters, so the container needs nothing else to build this
     * class.
     */
    @Inject
    public ShortVideoFunctionDummy() {

    }

    /**
     * Accepts observers without storing them; getPublishingList yields null and the
     * failed-publishing operations do nothing.
     */
    private static class ShortVideoPublishServiceDummy implements IShortVideoPublishService {

        @Override
        public void addPublishObserver(PublishObserver observer) {

        }

        @Override
        public void removePublishObserver(PublishObserver observer) {

        }

        @Override
        public List<IUploadItem> getPublishingList() {
            return null;
        }

        @Override
        public void saveFailedPublishing2DCIM(String activityId) {

        }

        /**
         * Returns false for any activity id, including null; nothing is retried.
         */
        @Override
        public boolean retryFailedPublishing(String activityId) {
            return false;
        }

        @Override
        public void deleteFailedPublishing(String activityId) {

        }
    }

    /**
     * Accepts observer registration and removal and discards both, so observers are never
     * notified.
     */
    private static class ShortVideoUidClearUploadVideoServiceDummy implements IUidClearUploadVideoService {

        @Override
        public void addUidClearObserver(UidClearUploadObserver observer) {

        }

        @Override
        public void removeUidClearObserver(UidClearUploadObserver observer) {

        }
    }

    /**
     * Returns false on every call, whatever the real permission state is.
     */
    @Override
    public boolean checkCameraPermission() {
        return false;
    }

    @Override
    public void clearCameraCacheFile() {

    }

    @Override
    public void deleteLeftDraft() {

    }

    /**
     * Builds a new anonymous IDraftService on each call, so two calls return distinct objects;
     * added callbacks are not kept, so removing one has no effect.
     */
    @Override
    public IDraftService getIDraftService() {
        return new IDraftService() {
            @Override
            public void addDraftServiceCallback(DraftServiceCallback callback) {

            }

            @Override
            public void removeDraftServiceCallback(DraftServiceCallback callback) {

            }
        };
    }

    @Override
    public void clipVideo(String videoInputPath, String videoOutPath, IWaterMarkRateOfProgressListener iWaterMarkListener) {

    }

    @Override
    public void startKaraokActivity(Context context, String uid, String mStartVideoEntity) {

    }

    /**
     * Returns 0 and produces no output file, whatever the arguments.
     */
    @Override
    public int genPhotoMovie(String param, String to, String mv, String music) {
        return 0;
    }

    @Override
    public void chooseIesOnlineMusic(Activity activity, String path, String title, String param, OnDownloadListener downloadListener) {

    }

    @Override
    public void startKaraokRecordActivity(Context context, String uid, String videoPath, String music, String title) {

    }

    @Override
    public void waterMarkWithDialogAsync(Activity activity, String videoInputPath, String videoOutPath, String videoStartEntity, String watermarkPath, IWaterMarkListener iWaterMarkListener, String param) {

    }

    @Override
    public void waterMarkWithoutDialog(Context context, String videoInputPath, String videoOutPath, String videoStartEntity, String watermarkPath,boolean isLiteMode,IWaterMarkRateOfProgressListener iWaterMarkListener, String param) {

    }

    /**
     * Returns the fixed value 999 for any arguments and performs no conversion.
     */
    @Override
    public int convertVideoToGif(String inputPath, String outputPath, String problemPath, int width, int height, String videoEntity, float fps, int startTime, int endSize) {
        return 999;
    }

    @Override
    public void initToolsPluginInMiniApp() {

    }
}
