/*
 * Entry points that forward watermark and clip requests to VEWaterMarkProcessor. Each short
 * overload fills in true for isWaterMarkPosBottom and delegates to its full overload, and only the
 * full overloads call the processor.
 */
package com.ss.android.ugc.live.shortvideo.watermark;

import android.app.Activity;
import android.content.Context;

import com.ss.android.ugc.live.shortvideo.bridge.provide.IWaterMarkListener;
import com.ss.android.ugc.live.shortvideo.bridge.provide.IWaterMarkRateOfProgressListener;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;

public class WaterMarkHelper {

    /**
     * The current user's id, turned into a string, goes in the second argument. The call passes
     * true for the position flag, then true and false for the two flags after outPath.
     */
    public void clipVideo(String srcPath, String outPath, IWaterMarkRateOfProgressListener waterMarkListener) {
        VEWaterMarkProcessor
                .processWaterMark(EnvUtils.context(), String.valueOf(EnvUtils.liveStreamService().getCurUserId()),
                        srcPath, true, outPath, true, false, waterMarkListener);
    }

    public void waterMarkWithDialogAsync(Activity activity, String providerParingId, String logId,
                                         String srcPath, String destPath, IWaterMarkListener waterMarkListener, String sessionId) {
        waterMarkWithDialogAsync(activity, providerParingId, logId, srcPath, true, destPath,
                waterMarkListener, sessionId);
    }

    /**
     * Uses the six-argument processor call, which takes an Activity and a plain IWaterMarkListener
     * rather than a progress listener.
     */
    public void waterMarkWithDialogAsync(Activity activity, String providerParingId, String logId,
                                         String srcPath, boolean isWaterMarkPosBottom, String destPath,
                                         IWaterMarkListener waterMarkListener, String sessionId) {
        VEWaterMarkProcessor.processWaterMark(
                activity, providerParingId, srcPath, isWaterMarkPosBottom, destPath, waterMarkListener);
    }

    /**
     * mIsJPush is passed on in the isForceWaterMark position of the full overload.
     */
    public void waterMarkWithoutDialog(Context context, String providerParingId, String logId,
                                       String srcPath, String outPath, boolean mIsJPush,
                                       IWaterMarkRateOfProgressListener waterMarkListener,
                                       String sessionId) {
        waterMarkWithoutDialog(context, providerParingId, logId, srcPath, true, outPath, mIsJPush,
                waterMarkListener, sessionId);
    }

    /**
     * Unlike the dialog variant, this uses the eight-argument processor call with a Context and a
     * progress listener, adding true as the last flag.
     */
    public void waterMarkWithoutDialog(Context context, String providerParingId, String logId,
                                       String srcPath, boolean isWaterMarkPosBottom, String outPath,
                                       boolean isForceWaterMark,
                                       IWaterMarkRateOfProgressListener waterMarkListener,
                                       String sessionId) {
        VEWaterMarkProcessor.processWaterMark(
                context, providerParingId, srcPath, isWaterMarkPosBottom, outPath, isForceWaterMark,
                true, waterMarkListener);
    }
}
