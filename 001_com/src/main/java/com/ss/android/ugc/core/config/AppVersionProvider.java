/*
 * Has no logic of its own: every method is answered by an implementation outside these files, so
 * feature code depends only on these signatures. Queries return plain values or an Observable. The
 * start, enter and check methods act from a caller-supplied Activity, FragmentActivity or Context.
 * Flow-memory and pre-upload settings come as getter and setter pairs over matching names.
 */
package com.ss.android.ugc.core.config;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Pair;

import com.ss.android.common.AppContext;
import com.ss.android.ugc.core.model.music.Music;
import com.ss.android.ugc.effectmanager.EffectManager;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * The host app as its features see it: version and install state, new-user periods, and entries
 * into the recorder and other screens that live in the app module.
 */
public interface AppVersionProvider {

    AppContext appContext();

    /**
     * Three separate version codes are exposed, and nothing here ties them together, so callers
     * should not assume they are equal.
     */
    int getVersionCode();

    int getUpdateVersionCode();

    int getLastVersionCode();

    String getVersion();

    String getServerDeviceId();

    String qqAppId();

    String rocketId();

    String wechatAppId();

    String weiboId();

    /**
     * Several new-user and launch checks are exposed as separate booleans; their rules live in the
     * implementation, not here.
     */
    boolean isFirstSession();

    boolean isInNewUserPeriod();

    boolean isNewUserInDay();

    boolean isFirstLaunch();

    boolean isNewUser();

    boolean isOpen();

    int getNewUserDiskImproveStrategy();

    void checkBindHelpShow(FragmentActivity activity, String eventName);

    void checkAndShowGuide(FragmentActivity activity, String log, String type, String from);

    void checkAndShowCommentGuide(FragmentActivity activity, String from);

    boolean startFlowMemoryAggregationActivity(Activity activity, Bundle bundle);

    /**
     * These start methods return a boolean result, while startCameraCutActivity returns nothing.
     * The variants taking a requestCode deliver their result to the caller activity's
     * onActivityResult under that code.
     */
    boolean startKaraokRecordActivity(Activity activity, String musicId, Music music, String tag, String enterFrom);

    boolean startVideoRecordActivity(Activity activity, String enterFrom);

    boolean startVideoRecordActivityForResultWithMicroInfo(Activity activity, String enterFrom, JSONObject extData, int requestCode);

    void startCameraCutActivity(Activity activity, String selectedMediaPath, String enterFrom);

    void startCameraCutActivityForResultWithMicroInfo(Activity activity, String importPath, JSONObject extData, int requestCode);

    /**
     * Takes a Context rather than an Activity, and passes the sticker, music, hashtag and circle
     * ids as strings.
     */
    void startInvokeRecordActivity(Context context, String stickerId, String musicId, String hashTagId, String circleId);

    void enterRecorderActivity(Activity callerActivity);

    boolean isRecorderResumed();

    String getModulePath(Context context);

    /**
     * Resource loading is reported as a stream of integers rather than by a return value.
     */
    Observable<Integer> loadShortVideoRes();

    String getWrapShareUrl(Context context, String oriUrl, Map<String, String> params);

    void transCloudControlCommand(JSONObject ttJsonParams);

    /**
     * The last guide show is exchanged as a long in both directions.
     */
    long getFlowMemoryLastGuideShow();

    void setFlowMemoryLastGuideShow(long time);

    boolean getFlowMemoryEnable();

    void setFlowMemoryEnable(boolean enable);

    boolean getFlowMemoryUsed();

    void setFlowMemoryUsed(boolean used);

    List<String> getFlowMemoryCoverList();

    boolean isPreUploadEnabled();

    void setPreUploadEnabled(boolean enabled);

    String getImageCacheDir();

    int genPhotoMovie(String audioPath, String filePath, String coverPath, String p4);

    void updateCameraSdkInfo(Map<String, String> data);

    /**
     * Takes two ids, userId and hotsoonId, plus a showTwo flag, and returns a DialogFragment for
     * the caller to show.
     */
    DialogFragment getUserProfileDialog(Context context, boolean showTwo, long userId, long hotsoonId);

    /**
     * Effect SDK version, directory and AAR version are separate strings, and getEffectManager
     * hands out the manager itself.
     */
    String getEffectSDKVersion();

    String getEffectSDKDir();

    String getEffectAARVersion();

    EffectManager getEffectManager();

    Pair<String, String> getFreeFlowModel();

    Fragment getFirstChargeRewardFragment(int userSource, int chargeType);
}
