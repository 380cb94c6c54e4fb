/*
 * Exposes the short-video module's capabilities to the host. It launches record, draft, karaoke,
 * share, chat-record, camera-cut and flow-memory screens from a Context or Activity plus a Bundle.
 * It runs media jobs such as video-to-GIF and photo-movie generation that return an int code, plus
 * watermarking and clipping that report through progress listeners. It hands out the upload,
 * draft, publish and effect services. It also holds getter and setter pairs for flow-memory state
 * and pre-upload, the max recording time, and the produce-session markers startProduce,
 * startEnterRecord and endProduce.
 */
package com.ss.android.ugc.live.shortvideo.bridge.provide;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import com.ss.android.ugc.effectmanager.EffectManager;
import com.ss.android.ugc.effectmanager.effect.listener.IIsTagNeedUpdatedListener;

import io.reactivex.Observable;

import java.util.List;

import org.json.JSONObject;

public interface IShortVideoFunction {

    IVideoUploadService getVideoUploadService();


    void startSdkLogService(Context applicationContext);

    void onSettingEnd();

    void startVideoRecordActivity(Context context, Long mvId, Bundle bundle);

    void startVideoDraftActivity(Context context, Bundle data);

    void startKaraokActivity(Context context, String from, String bgm_id);

    void startVideoShareActivity(Context context, Bundle bundle);

    void setProductStrategy(int strategy);

    void startProduce();

    void startEnterRecord(String page_from_macro);

    void endProduce();

    void startChatRecordActivity(Context context, Bundle result);

    /**
     * Reads the video at path and writes the GIF to outputPath at the given width and height.
     * positionGif and gifDuration choose the span, and the music path and volume set the audio.
     * The int return reports the outcome.
     */
    int convertVideoToGif(String path, String outputPath, String title, int widthGif, int heightGif, String musicPath, float musicVolume, int positionGif, int gifDuration);

    int genPhotoMovie(String audio, String folder, String resultFile, String title);

    IDraftService getIDraftService();

    /**
     * The chosen music's download result comes back through the OnDownloadListener.
     * WeakDownloadListener is one implementation, forwarding to a weakly held view.
     */
    void chooseIesOnlineMusic(Activity activity, String mMusicPath, final String musicName, String musicId, OnDownloadListener listener);

    IShortVideoPublishService getPublishService();

    void waterMarkWithDialogAsync(Activity activity, String inputStr, String musicEndPath, String findWeatherFragmentId, String findWeatherFragmentTag, IWaterMarkListener flam, String ugc_name);

    void fetchUploadAuthKey();

    /**
     * Progress of the clip reaches the caller through the listener rather than a return value.
     */
    void clipVideo(String path, String videoPath, IWaterMarkRateOfProgressListener mOnWaterMarkProgressListener);

    void waterMarkWithoutDialog(Context context, String inputStr, String musicEndPath, String findWeatherFragmentId, String findWeatherFragmentTag, boolean b, IWaterMarkRateOfProgressListener o, String ugc_name);

    void preloadCameraRes(Context applicationContext);

    void startCameraCutActivity(Context context, Bundle bundle, String songId);

    void startCameraCutActivity(Activity activity, Bundle bundle, String songId, int defaultMusicIndex);

    boolean checkCameraPermission();

    Observable<Integer> loadShortVideoCommonRes();

    void startKaraokRecordActivity(Context context, String resultMusicPath, String resultMusicName, String good_id, String from);

    void monitorCameraStageStartTime(String cameraStage);

    void monitorCameraStageCostTime(String cameraStage);

    void clearCameraCacheFile();

    /**
     * Takes two long values paired as the clear-message time and returns a handle to the upload
     * service it starts.
     */
    IUidClearUploadVideoService startUidClearUploadService(Pair<Long, Long> clearMsgTimePair);

    void deleteLeftDraft();

    EffectManager getEffectMananger();

    String getEffectSDKDir();

    String getEffectsdkVersion();

    String getEffectAARVersion();

    boolean isVideoRecordActivityFirstResume();

    void setMaxRecordingTime(long maxDuration);

    void startFlowMemoryAggregationActivity(Activity activity, Bundle extras);

    void fetchMvNewMessage(IIsTagNeedUpdatedListener listener);

    List<String> getFlowMemoryCoverList();

    /**
     * Pairs with getFlowMemoryEnable below; the same holds for the last-guide-time and used
     * setters and their getters.
     */
    void setFlowMemoryEnable(boolean state);

    void setFlowMemoryLastGuideTime(long flowMemoryLastGuideTime);

    void setFlowMemoryUsed(boolean state);

    boolean getFlowMemoryEnable();

    long getFlowMemoryLastGuideTime();

    boolean getFlowMemoryUsed();

    void deleteMusicTask(Context context);

    void setPreUploadEnabled(boolean preUploadEnable);

    void transCloudControlCommand(JSONObject command);

    boolean isPreUploadEnabled();

    boolean isSynthOngoing();

    void initToolsPluginInMiniApp();
}
