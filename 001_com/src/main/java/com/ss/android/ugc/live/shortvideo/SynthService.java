/*
 * Runs queued video synthesis jobs on a background thread inside an Android service, rendering
 * each job's inputs into its output file through MediaLibManager. A caller first uses
 * startSynthService to park a SynthModel in SynthManager and build the intent; onStartCommand then
 * moves that model into the static mTasks queue. The worker thread started in onCreate polls the
 * queue and runs synth for each model, which reports success or failure by posting a message to
 * mHandler. handleMsg turns those messages into a status update and a SynthFinishEvent on
 * EventBus. Once the queue is drained, it clears the media listener and stops the service.
 */
package com.ss.android.ugc.live.shortvideo;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Message;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.collection.WeakHandler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.applog.GlobalContext;
import com.ss.android.common.lib.MobClickCombinerHs;
import com.ss.android.ugc.live.AppComponent;
import com.ss.android.ugc.live.app.AppSettings;
import com.ss.android.ugc.live.app.CommonLogger;
import com.ss.android.ugc.live.basemodule.constants.CommonConstants;
import com.ss.android.ugc.live.basemodule.function.IMediaLibStickerListener;
import com.ss.android.ugc.live.basemodule.manager.SynthManager;
import com.ss.android.ugc.live.core.AppGraphHolder;
import com.ss.android.ugc.live.shortvideo.config.ShortVideoConfig;
import com.ss.android.ugc.live.shortvideo.model.SynthModel;
import com.ss.android.ugc.live.shortvideo.util.CopyRaw2Disk;
import com.ss.android.ugc.live.video.FileUtils2;
import com.ss.android.ugc.live.video.event.SynthFinishEvent;
import com.ss.android.ugc.live.video.status.SynthStatusReporter;

import de.greenrobot.event.EventBus;

import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONException;
import org.json.JSONObject;

public class SynthService extends Service implements WeakHandler.IHandler,
        IMediaLibStickerListener {
    private static String TAG = SynthService.class.getSimpleName();
    public static ChangeQuickRedirect changeQuickRedirect;
    private WeakHandler mHandler = new WeakHandler(this);
    /**
     * Static so other classes can see pending jobs; it is recreated in each onCreate, handleIntent
     * offers to it and the worker thread polls from it.
     */
    public static ConcurrentLinkedQueue<SynthModel> mTasks;
    private final int MSG_SYNTH_SUCC = 101;
    public static final int MSG_SYNTH_FAIL = 100;
    private final int MSG_SYNTH_STOP = 102;
    /**
     * Set by startSynthService before the service processes the job, and cleared by the worker
     * thread once the queue is drained; onSynthetiseFinish reads it only for logging.
     */
    public static SynthModel mCurrentSynthModel;
    /**
     * Written only by onInitHardEncoderRet: a result of 1 gives false and any other value gives
     * true.
     */
    public static boolean mIsComposeHardWare;
    /**
     * Effect ids from the latest start intent; the worker thread reads this per job, so every job
     * synthesized after a new start uses the newest array.
     */
    private int[] mEffectArr;

    @Override
    public IBinder onBind(Intent intent) {
        // When PatchProxy reports a patch for this method, the call is dispatched there and the
        // body below is skipped; every method here begins with this same guard.
        if (PatchProxy.isSupport(new Object[]{intent}, this, changeQuickRedirect, false, 16582, new Class[]{Intent.class}, IBinder.class)) {
            return (IBinder) PatchProxy.accessDispatch(new Object[]{intent}, this, changeQuickRedirect, false, 16582, new Class[]{Intent.class}, IBinder.class);
        }

        Logger.e(TAG, "onBind");
        // Returning null means clients cannot bind, so the service is only used in started mode.
        return null;
    }

    @Override
    public void onCreate() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16583, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16583, new Class[0], Void.TYPE);
            return;
        }
        Logger.e(TAG, "onCreate");
        super.onCreate();
        // The queue must exist before initThread, because the worker thread reads mTasks as soon
        // as it starts.
        mTasks = new ConcurrentLinkedQueue<>();
        initThread();
    }

    private void initThread() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16584, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16584, new Class[0], Void.TYPE);
            return;
        }
        // 依次处理队列中的合成任务，队列处理完后通知停止服务
        new Thread(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16594, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16594, new Class[0], Void.TYPE);
                    return;
                }
                // Keeps checking until a task arrives. Each polled model is synthesized
                // synchronously, so at most one job renders at a time.
                while (true) {
                    if (!mTasks.isEmpty()) {
                        SynthModel item = mTasks.poll();
                        if (item != null) {
                            synth(item);
                        }
                        // Checked after each job: if nothing else is queued, the thread asks the
                        // handler to stop the service and then ends, so a later start needs a new
                        // onCreate to get a worker.
                        if (mTasks.isEmpty()) {
                            mHandler.sendEmptyMessage(MSG_SYNTH_STOP);
                            // Cleared here on the worker thread after the stop message is posted,
                            // not in handleMsg.
                            mCurrentSynthModel = null;
                            return;
                        }
                    }
                }
            }
        }).start();
    }

    @Override
    public void handleMsg(Message msg) {
        if (PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, false, 16585, new Class[]{Message.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, false, 16585, new Class[]{Message.class}, Void.TYPE);
            return;
        }

        // Both result branches cast msg.obj to SynthModel, and synth always sets it before
        // sending.
        if (msg == null) {
            return;
        }
        switch (msg.what) {
            case MSG_SYNTH_SUCC:
                Logger.e(TAG, "success");
                SynthModel synthSuccess = (SynthModel) msg.obj;
                // Records the success status code against the output path before the result is
                // broadcast.
                SynthStatusReporter.inst().setSynthStatus(546, synthSuccess.getOutputFile());
                sendResult(true, (SynthModel) msg.obj);
                break;
            case MSG_SYNTH_FAIL:
                Logger.e(TAG, "fail");
                SynthModel synthFail = (SynthModel) msg.obj;
                SynthStatusReporter.inst().setSynthStatus(273, synthFail.getOutputFile());
                sendResult(false, synthFail);
                break;
            case MSG_SYNTH_STOP:
                Logger.e(TAG, "stop myself");
                Logger.e(TAG, "没有合成任务");
                // Detaches this service from MediaLibManager before stopSelf, so native callbacks
                // no longer reach a stopping service.
                MediaLibManager.setSynthetiseListener(null);
                stopSelf();
                break;
            default:
                break;
        }
    }

    private void sendResult(boolean res, SynthModel model) {
        if (PatchProxy.isSupport(new Object[]{new Byte(res ? (byte) 1 : (byte) 0), model}, this, changeQuickRedirect, false, 16586, new Class[]{boolean.class, SynthModel.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(res ? (byte) 1 : (byte) 0), model}, this, changeQuickRedirect, false, 16586, new Class[]{boolean.class, SynthModel.class}, Void.TYPE);
            return;
        }
        // With a null model nothing is posted, so subscribers never get an event without its
        // model.
        if (model != null) {
            SynthFinishEvent event = new SynthFinishEvent();
            // The duration is set by synth only after a fresh render; when the output file already
            // existed, the event carries whatever duration the model already held.
            event.setSynthDuration(model.getSynthDuration());
            event.success = res;
            event.synthModel = model;
            EventBus.getDefault().post(event);
        }
    }

    private void synth(SynthModel model) {
        if (PatchProxy.isSupport(new Object[]{model}, this, changeQuickRedirect, false, 16587, new Class[]{SynthModel.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{model}, this, changeQuickRedirect, false, 16587, new Class[]{SynthModel.class}, Void.TYPE);
            return;
        }
        Message msg = new Message();
        msg.obj = model;
        // An output file that already exists counts as done: success is reported at once and
        // nothing is rendered.
        if (FileUtils2.checkFileExists(model.mOutputFile)) {
            msg.what = MSG_SYNTH_SUCC;
            mHandler.sendMessage(msg);
        } else {
            String faceProfilePath = MediaLibManager.getDir() + CommonConstants.sensetimeNames[0];

            MediaLibManager.setSynthetiseListener(this);
            MediaLibManager.setHardEncoderStatus(false);// 合成软编

            Logger.e(TAG, "overallFilterFile:" + model.mOveralFilterFile);
            Logger.e(TAG, "faceProfile:" + model.mFaceProfile);
            Logger.e(TAG, "hotsoonFilterFile:" + model.mHotSoonFilterFile);
            Logger.e(TAG, "isHotsoonFilter:" + model.mIsHotSoonFilter);

            long startTime = System.currentTimeMillis();
            // Rendering goes to a side file, for example out.mp4.tmp, so the real output path only
            // appears after a complete render.
            String totalPath = model.mOutputFile + ".tmp";
            // Failures while deleting a stale temp file are ignored; the render simply overwrites
            // it.
            try {
                FileUtils2.removeFile(totalPath);
            } catch (Exception e) {
            }
            String videoPath = model.mDir;
            String videoFrames = model.mInputFile;
            String inputFile = model.mReverseFile;
            String audioAddr = model.mInputAudioFile;
            // Four effect images are built from the shared directory; the index order differs from
            // the argument order: normal uses entry 0, fast entry 3, slow-down entry 2 and
            // long-back entry 1.
            String effectNormal = ShortVideoConfig.sDir
                    + CopyRaw2Disk.EFFECT_FILE_NAMES[0] + ".png";
            String effectFast = ShortVideoConfig.sDir
                    + CopyRaw2Disk.EFFECT_FILE_NAMES[3] + ".png";
            String effectSpeedDown = ShortVideoConfig.sDir
                    + CopyRaw2Disk.EFFECT_FILE_NAMES[2] + ".png";
            String effectLongBack = ShortVideoConfig.sDir
                    + CopyRaw2Disk.EFFECT_FILE_NAMES[1] + ".png";

            // An intent without the extra leaves mEffectArr null, and a single 0 is used instead;
            // an empty array is passed through unchanged.
            int[] effectArr = mEffectArr;
            if (null == effectArr) {
                effectArr = new int[]{0};
            }
            // A return of 0 means the renderer was set up; any other value is treated as an init
            // failure below.
            int ret = MediaLibManager.initSynRender(videoPath, videoFrames,
                    inputFile, audioAddr, model.mIsMusic, totalPath, model.mEffect, model.mEffectInput, model.mFilterType,
                    0, model.mWidth, model.mHeifght, model.mOveralFilterFile, effectNormal, effectFast,
                    effectSpeedDown, effectLongBack, effectArr);

            // These base fields are shared by the init-failure and synthesis monitor reports; the
            // step field tells them apart.
            JSONObject logInfo = new JSONObject();
            try {
                logInfo.put("userId", ((AppComponent) AppGraphHolder.graph()).userManager().getCurUserId());
                logInfo.put("compose_hard_encode", AppSettings.getInstance().isComposeHardWare() ? "1" : "0");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // On init failure the renderer is uninitialized, the temp file is deleted and failure
            // is posted before the monitor report is sent, so the job ends without a render
            // attempt.
            if (ret != 0) {
                MediaLibManager.uninitRender();
                Logger.e(TAG, "初始化合成失败， ret = " + ret);
                msg.what = MSG_SYNTH_FAIL;
                FileUtils2.removeFile(totalPath);
                mHandler.sendMessage(msg);
                try {
                    logInfo.put("step", "init");
                    logInfo.put("recordDuration", model.getVideoLength());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                CommonLogger.monitorStatusRate("hotsoon_synthesis_error_rate", ret, logInfo);
                return;
            }

            Logger.e(TAG, "初始化合成成功， ret = " + ret);
            // The setting is divided by 1000 as a float, so a setting of 4000 passes 4.0f.
            MediaLibManager.adjustBitrate(AppSettings.getInstance().getComposeRateControl() * 1.0f / 1000.0f);
            // The argument is the inverse of the hardware-compose setting: true when that setting
            // is off.
            ret = MediaLibManager.fastSynthetise(AppSettings.getInstance().isComposeHardWare() ? false : true);
            try {
                logInfo.put("step", "synthesis");
                logInfo.put("recordDuration", model.getVideoLength());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Input sizes are added only on failure, so successful reports stay small.
            if (ret != 0) {
                try {
                    logInfo.put("inputFileSize", FileUtils2.getDirSize(model.mInputFile));
                    logInfo.put("reverseFileSize", FileUtils2.getDirSize(model.mReverseFile));
                    logInfo.put("inputAudioFileSize", FileUtils2.getDirSize(model.mInputAudioFile));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // A return of -6 is reported to the error-rate monitor as status 0, yet the check
            // below still treats it as a failure and deletes the temp file.
            CommonLogger.monitorStatusRate("hotsoon_synthesis_error_rate", ret == -6 ? 0 : ret, logInfo);
            if (ret != 0) {
                Logger.e(TAG, "合成失败， ret = " + ret);
                FileUtils2.removeFile(totalPath);
                msg.what = MSG_SYNTH_FAIL;
                mHandler.sendMessage(msg);

            } else {
                Logger.e(TAG, "合成成功： " + totalPath);
                // merge 成功的视频名字修改为输出文件名
                FileUtils2.renameFile(totalPath, model.mOutputFile);

                // The feature is read after the rename because it is taken from the final output
                // path.
                String videoFeature = MediaLibManager.getVideoFeature(model.mOutputFile);
                model.setVideoAfterSynthFeature(videoFeature);

                // Elapsed time covers the temp cleanup, init, bitrate setup and render. It is
                // stored on the model before the success message, because sendResult copies it
                // into the event.
                long duration2 = System.currentTimeMillis() - startTime;
                model.setSynthDuration(duration2);

                msg.what = MSG_SYNTH_SUCC;
                mHandler.sendMessage(msg);

                // The guard keeps the speed metric from dividing by zero. For example, a video
                // length of 15000 over 5000 ms gives a process_speed of 3.0.
                if (duration2 > 0) {
                    CommonLogger.monitorDirectOnTimer("hotsoon_movie_publish", "process_time", duration2);
                    CommonLogger.monitorDirectOnTimer("hotsoon_movie_publish", "process_speed",
                            model.getVideoLength() * 1.0f / duration2);

                    JSONObject logMap5 = new JSONObject();
                    try {
                        logMap5.put("process_speed", model.getVideoLength() * 1.0f / duration2);
                        logMap5.put("recordDuration", model.getVideoLength());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    CommonLogger.monitorStatusRate("hotsoon_movie_publish_process_speed", 0, logMap5);

                    JSONObject logMap6 = new JSONObject();
                    try {
                        logMap6.put("process_time", duration2);
                        logMap6.put("recordDuration", model.getVideoLength());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    CommonLogger.monitorStatusRate("hotsoon_movie_publish_process_time", 0, logMap6);

                    // The same elapsed milliseconds are also sent as an analytics event value.
                    MobClickCombinerHs.onEvent(GlobalContext.getContext(), "video_edit_duration", "video", duration2, 0L);
                }
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (PatchProxy.isSupport(new Object[]{intent, new Integer(flags), new Integer(startId)}, this, changeQuickRedirect, false, 16588, new Class[]{Intent.class, Integer.TYPE, Integer.TYPE}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{intent, new Integer(flags), new Integer(startId)}, this, changeQuickRedirect, false, 16588, new Class[]{Intent.class, Integer.TYPE, Integer.TYPE}, Integer.TYPE)).intValue();
        }
        Logger.e(TAG, "onStartCommand: ");
        try {
            // Reading the extra throws if intent is null; the catch then stores an empty array,
            // which synth passes on as-is.
            mEffectArr = intent.getIntArrayExtra("com.ss.android.ugc.live.intent.extra.EXTRA_EFFECT_ARR");
        } catch (Exception e) {
            e.printStackTrace();
            mEffectArr = new int[0];
        }
        handleIntent();
        // The default return of the base service decides how the system restarts it.
        return super.onStartCommand(intent, flags, startId);
    }

    private void handleIntent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16589, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16589, new Class[0], Void.TYPE);
            return;
        }
        // The model is handed over through the SynthManager singleton rather than the intent, so
        // only the most recent startSynthService model is picked up.
        SynthModel model = SynthManager.getInstance().getSynthModel();
        if (model != null) {
            mTasks.offer(model);
        }
        // Clearing the slot means a repeated start command without a new startSynthService call
        // enqueues nothing.
        SynthManager.getInstance().setSynthModel(null);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16590, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16590, new Class[0], Void.TYPE);
            return;
        }
        super.onDestroy();
        Logger.e(TAG, "onDestroy");
        stopSelf();
    }

    /**
     * Only prepares the job and the intent; the caller must still start the service with the
     * returned intent for the model to be queued.
     */
    public static Intent startSynthService(Context context, SynthModel model) {
        if (PatchProxy.isSupport(new Object[]{context, model}, null, changeQuickRedirect, true, 16591, new Class[]{Context.class, SynthModel.class}, Intent.class)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{context, model}, null, changeQuickRedirect, true, 16591, new Class[]{Context.class, SynthModel.class}, Intent.class);
        }
        SynthStatusReporter.inst().setSynthStatus(1092, model.getOutputFile());
        Intent synthIntent = new Intent(context, SynthService.class);
        SynthManager.getInstance().setSynthModel(model);
        // Assigned before the service runs, so other classes can see the job as current while it
        // is pending.
        mCurrentSynthModel = model;
        Logger.e("Feed", "mCurrentSynthModel赋值");
        return synthIntent;
    }

    @Override
    public void onSynthetiseFinish(int arg0) {
        if (PatchProxy.isSupport(new Object[]{new Integer(arg0)}, this, changeQuickRedirect, false, 16592, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(arg0)}, this, changeQuickRedirect, false, 16592, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        Logger.e(TAG, "onSynthetiseFinish " + arg0);

        // Completion from the media library is only logged; results are reported by synth from the
        // render return codes.
        if (null != mCurrentSynthModel) {
            Logger.e(TAG, "FINISH_MODEL " + mCurrentSynthModel.getOutputFile());
        }
    }

    @Override
    public void onSynthetiseProgress(int arg0) {
    }

    @Override
    public void onInitHardEncoderRet(int arg0) {
        if (PatchProxy.isSupport(new Object[]{new Integer(arg0)}, this, changeQuickRedirect, false, 16593, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(arg0)}, this, changeQuickRedirect, false, 16593, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        Logger.e("onInitHardEncoderRet", "onInitHardEncoderRet = " + arg0);
        // Only a value of 1 marks hardware composing as unavailable.
        if (arg0 == 1) {
            mIsComposeHardWare = false;
        } else {
            mIsComposeHardWare = true;
        }
    }
}
