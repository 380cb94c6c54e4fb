/*
 * Forwards each call of the short-video function interface to a delegate and returns the
 * delegate's result unchanged. The delegate is a CameraFunction held in a private field. The field
 * initializer creates it when the proxy is constructed, before the injectable no-argument
 * constructor's body runs. Each forwarding method reaches the delegate only through the private
 * accessor getShortVideoFunctionObject. Changing that accessor or field therefore redirects all
 * forwarded calls at once, for example to another implementation of the same interface. The proxy
 * keeps no copies of values it forwards, so a getter reads from the delegate what a matching
 * setter wrote there.
 */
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
import com.ss.android.ugc.live.tools.CameraFunction;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

import org.json.JSONObject;

/**
 * Has the same method set as the dummy; callers depend on the interface and get real behaviour
 * from the delegate.
 */
public class ShortVideoFunctionProxy implements IShortVideoFunction {

    private boolean initialized;

    /**
     * Like the forwarding methods that follow, fetches the delegate through the accessor and
     * passes the arguments through in the same order.
     */
    @Override
    public void preloadCameraRes(Context context) {
        getShortVideoFunctionObject().preloadCameraRes(context);
    }

    @Override
    public void startChatRecordActivity(Context context, Bundle args) {
        getShortVideoFunctionObject().startChatRecordActivity(context, args);
    }

    @Override
    public void initToolsPluginInMiniApp() {
        getShortVideoFunctionObject().initToolsPluginInMiniApp();
    }

    @Override
    public void startSdkLogService(Context context) {
        getShortVideoFunctionObject().startSdkLogService(context);
    }

    /**
     * The pair and the returned service both pass through untouched; the proxy does not cache the
     * service.
     */
    @Override
    public IUidClearUploadVideoService startUidClearUploadService(Pair<Long, Long> pair) {
        return getShortVideoFunctionObject().startUidClearUploadService(pair);
    }

    @Override
    public void fetchUploadAuthKey() {
        getShortVideoFunctionObject().fetchUploadAuthKey();
    }

    @Override
    public void onSettingEnd() {
        getShortVideoFunctionObject().onSettingEnd();
    }

    /**
     * Returns the delegate's observable as is; the proxy neither subscribes to it nor adds
     * operators, so threading and error handling are the delegate's.
     */
    @Override
    public Observable<Integer> loadShortVideoCommonRes() {
        return getShortVideoFunctionObject().loadShortVideoCommonRes();
    }

    /**
     * Whether and when the listener is called back depends only on the delegate.
     */
    @Override
    public void fetchMvNewMessage(IIsTagNeedUpdatedListener listener) {
        getShortVideoFunctionObject().fetchMvNewMessage(listener);
    }

    @Override
    public void startVideoRecordActivity(Context context, Long musicId, Bundle bundle) {
        getShortVideoFunctionObject().startVideoRecordActivity(context, musicId, bundle);
    }

    @Override
    public void startCameraCutActivity(Context context, Bundle args, String param) {
        getShortVideoFunctionObject().startCameraCutActivity(context, args, param);
    }

    /**
     * The parameter named e is passed through as the delegate's source argument.
     */
    @Override
    public void startEnterRecord(String e) {
        getShortVideoFunctionObject().startEnterRecord(e);
    }

    @Override
    public void startProduce() {
        getShortVideoFunctionObject().startProduce();
    }

    @Override
    public void endProduce() {
        getShortVideoFunctionObject().endProduce();
    }

    @Override
    public void setProductStrategy(int productStrategy) {
        getShortVideoFunctionObject().setProductStrategy(productStrategy);
    }

    /**
     * The method name is spelled as in the interface; renaming it here would stop it overriding
     * that method.
     */
    @Override
    public EffectManager getEffectMananger() {
        return getShortVideoFunctionObject().getEffectMananger();
    }

    @Override
    public String getEffectSDKDir() {
        return getShortVideoFunctionObject().getEffectSDKDir();
    }

    @Override
    public String getEffectsdkVersion() {
        return getShortVideoFunctionObject().getEffectsdkVersion();
    }

    @Override
    public String getEffectAARVersion() {
        return getShortVideoFunctionObject().getEffectAARVersion();
    }

    @Override
    public void transCloudControlCommand(JSONObject jsonObject) {
        getShortVideoFunctionObject().transCloudControlCommand(jsonObject);
    }

    @Override
    public void deleteMusicTask(Context context) {
        getShortVideoFunctionObject().deleteMusicTask(context);
    }

    @Override
    public void monitorCameraStageStartTime(String tag) {
        getShortVideoFunctionObject().monitorCameraStageStartTime(tag);
    }

    @Override
    public void monitorCameraStageCostTime(String tag) {
        getShortVideoFunctionObject().monitorCameraStageCostTime(tag);
    }

    @Override
    public void setMaxRecordingTime(long time) {
        getShortVideoFunctionObject().setMaxRecordingTime(time);
    }

    @Override
    public void startVideoShareActivity(Context context, Bundle args) {
        getShortVideoFunctionObject().startVideoShareActivity(context, args);
    }

    @Override
    public void startVideoDraftActivity(Context context, Bundle args) {
        getShortVideoFunctionObject().startVideoDraftActivity(context, args);
    }

    @Override
    public void startCameraCutActivity(Activity activity, Bundle args, String page, int requestCode) {
    }

    @Override
    public void startFlowMemoryAggregationActivity(Activity activity, Bundle args) {
        getShortVideoFunctionObject().startFlowMemoryAggregationActivity(activity, args);
    }

    @Override
    public boolean getFlowMemoryUsed() {
        return getShortVideoFunctionObject().getFlowMemoryUsed();
    }

    /**
     * The proxy stores nothing itself; getFlowMemoryUsed below reads the value back from the same
     * delegate.
     */
    @Override
    public void setFlowMemoryUsed(boolean used) {
        getShortVideoFunctionObject().setFlowMemoryUsed(used);
    }

    @Override
    public boolean getFlowMemoryEnable() {
        return getShortVideoFunctionObject().getFlowMemoryEnable();
    }

    @Override
    public void setFlowMemoryEnable(boolean enable) {
        getShortVideoFunctionObject().setFlowMemoryEnable(enable);
    }

    /**
     * The delegate supplies the time value; the proxy returns it without conversion.
     */
    @Override
    public long getFlowMemoryLastGuideTime() {
        return getShortVideoFunctionObject().getFlowMemoryLastGuideTime();
    }

    @Override
    public void setFlowMemoryLastGuideTime(long time) {
        getShortVideoFunctionObject().setFlowMemoryLastGuideTime(time);
    }

    /**
     * Whatever the delegate returns passes through unchanged, including null.
     */
    @Override
    public List<String> getFlowMemoryCoverList() {
        return getShortVideoFunctionObject().getFlowMemoryCoverList();
    }

    @Override
    public void setPreUploadEnabled(boolean enabled) {
        getShortVideoFunctionObject().setPreUploadEnabled(enabled);
    }

    @Override
    public boolean isPreUploadEnabled() {
        return getShortVideoFunctionObject().isPreUploadEnabled();
    }

    @Override
    public boolean isSynthOngoing() {
        return getShortVideoFunctionObject().isSynthOngoing();
    }

    @Override
    public boolean isVideoRecordActivityFirstResume() {
        return getShortVideoFunctionObject().isVideoRecordActivityFirstResume();
    }

    /**
     * Passes through the delegate's publish service object, so identity across calls follows the
     * delegate.
     */
    @Override
    public IShortVideoPublishService getPublishService() {
        return getShortVideoFunctionObject().getPublishService();
    }

    @Override
    public IVideoUploadService getVideoUploadService() {
        return getShortVideoFunctionObject().getVideoUploadService();
    }

    /**
     * No-argument constructor marked for injection; the delegate is already created by the field
     * initializer when this body runs.
     */
    @Inject
    public ShortVideoFunctionProxy() {

    }

    @Override
    public boolean checkCameraPermission() {
        return getShortVideoFunctionObject().checkCameraPermission();
    }

    @Override
    public void clearCameraCacheFile() {
        getShortVideoFunctionObject().clearCameraCacheFile();
    }

    @Override
    public void deleteLeftDraft() {
        getShortVideoFunctionObject().deleteLeftDraft();
    }

    @Override
    public IDraftService getIDraftService() {
        // Passes through the delegate's draft service, so whether callbacks survive depends on
        // that object.
        return getShortVideoFunctionObject().getIDraftService();
    }

    /**
     * Set once at construction and not reassigned in this class; every forwarding method shares
     * this one delegate, so any state it keeps is shared too.
     */
    private IShortVideoFunction function = new CameraFunction();

    /**
     * The single access point to the delegate; replacing the returned object redirects every
     * forwarding method that calls it.
     */
    private IShortVideoFunction getShortVideoFunctionObject() {
        return function;
    }

    @Override
    public void clipVideo(String videoInputPath, String videoOutPath, IWaterMarkRateOfProgressListener iWaterMarkListener) {
        // The progress listener passes straight through to the delegate, which decides which
        // thread calls it back.
        getShortVideoFunctionObject().clipVideo(videoInputPath, videoOutPath, iWaterMarkListener);
    }

    @Override
    public void startKaraokActivity(Context context, String uid, String mStartVideoEntity) {
        getShortVideoFunctionObject().startKaraokActivity(context, uid, mStartVideoEntity);

    }

    @Override
    public int genPhotoMovie(String param, String to, String mv, String music) {
        // Returns the delegate's integer result unchanged; the proxy does not interpret it.
        return getShortVideoFunctionObject().genPhotoMovie(param, to, mv, music);
    }

    @Override
    public void chooseIesOnlineMusic(Activity activity, String path, String title, String param, OnDownloadListener downloadListener) {
        getShortVideoFunctionObject().chooseIesOnlineMusic(activity, path, title, param, downloadListener);
    }

    @Override
    public void startKaraokRecordActivity(Context context, String uid, String videoPath, String music, String title) {
        getShortVideoFunctionObject().startKaraokRecordActivity(context, uid, videoPath, music, title);
    }

    @Override
    public void waterMarkWithDialogAsync(Activity activity, String videoInputPath, String videoOutPath, String videoStartEntity, String watermarkPath, IWaterMarkListener iWaterMarkListener, String param) {
        // Keeps the interface's seven-argument order exactly; swapping the two path strings would
        // compile but pass input as output.
        getShortVideoFunctionObject().waterMarkWithDialogAsync(activity, videoInputPath, videoOutPath, videoStartEntity, watermarkPath, iWaterMarkListener, param);
    }

    @Override
    public void waterMarkWithoutDialog(Context context, String videoInputPath, String videoOutPath, String videoStartEntity, String watermarkPath, boolean isLiteMode, IWaterMarkRateOfProgressListener iWaterMarkListener, String param) {
        // isLiteMode sits between watermarkPath and the listener, as in the interface; every
        // argument is forwarded in place.
        getShortVideoFunctionObject().waterMarkWithoutDialog(context, videoInputPath, videoOutPath, videoStartEntity, watermarkPath, isLiteMode, iWaterMarkListener, param);
    }

    @Override
    public int convertVideoToGif(String inputPath, String outputPath, String problemPath, int width, int height, String videoEntity, float fps, int startTime, int endSize) {
        // Forwards all nine arguments in order and returns the delegate's int result without
        // checking it.
        return getShortVideoFunctionObject().convertVideoToGif(inputPath, outputPath, problemPath, width, height, videoEntity, fps, startTime, endSize);
    }

}
