/*
 * Hosts a native playback and editing session behind one singleton activity. Java drives native
 * code through static native methods, and native code calls back into static methods that forward
 * to overridable hooks on the current instance. A session starts by creating the surface with
 * addVideoView. startPlayThread then packs the surface size, file paths and flags into a string
 * array, which SDLMain hands to native code on a dedicated thread. Static fields hold process-wide
 * state shared with that thread, so initialize resets them on create and on destroy. Pause and
 * resume depend on activity state, window focus and surface readiness, and audio goes through one
 * shared AudioTrack that native code sets up and writes to.
 */
package org.libsdl.app.coexist;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.TextureView;

import com.ss.android.medialib.coexist.FFMpegManager;
import com.ss.android.medialib.coexist.FileUtils2;
import com.ss.android.medialib.coexist.audioeffect.EqualizerParams;
import com.ss.android.medialib.coexist.audioeffect.ReverbParams;
import com.ss.android.medialib.coexist.image.AudioInfoUtils;
import com.ss.android.medialib.coexist.player.EffectConfig;
import com.ss.android.ttve.nativePort.TENativeLibsLoader;

import java.util.Arrays;
import java.util.LinkedList;

/**
 * SDL Activity
 */
public class SDLActivity extends AppCompatActivity {

    static {
        // Loads the native libraries when the class is first initialised, so the native methods
        // below are bound before any instance exists.
        TENativeLibsLoader.loadLibrary();
    }

    /**
     * Effect configuration for the current session. It is static so native code can fetch it
     * through getEffectConfig without a reference to the activity, and it is set just before the
     * SDL thread starts.
     */
    protected static EffectConfig mEffectConfig;
    /**
     * Cover flag sent to native code as "1" or "0" by the six-argument startPlayThread; only the
     * fifteen-argument overload changes it.
     */
    private boolean enableGetCover = false;
    FFMpegManager mFFMpegManager;

    /**
     * Window focus and resumed state; playback resumes only when both hold, so whichever of
     * onResume and onWindowFocusChanged arrives second calls handleResume.
     */
    public static boolean mHasFocus;
    /**
     * Guards handlePause and handleResume so native pause and resume are sent once per transition,
     * not on every lifecycle call.
     */
    public static boolean mIsPaused;
    public static boolean mIsActived;
    /**
     * handlePause and handleResume do nothing until this is true.
     */
    public static boolean mIsSurfaceReady;

    /**
     * Current activity instance. Static callbacks from the native thread reach the activity only
     * through this, and it is null before onCreate and after the current instance is destroyed.
     */
    protected static SDLActivity mSingleton;
    protected static SDLSurface mSurface;
    protected static AudioTrack mAudioTrack;
    /**
     * Set by pauseResume and cleared by SDLMain when the thread starts; it is separate from
     * mIsPaused, which the lifecycle handlers use.
     */
    protected static boolean mIsPause = false;

    /**
     * At most one SDL thread is recorded at a time: startSDLThread ignores calls while this is
     * set, and destroy clears it.
     */
    protected static Thread mSDLThread;

    /**
     * True from startSynthetise until OnSynthetiseFinished runs.
     */
    protected static boolean mIsSynthetise = false;

    /**
     * Read by startPlayThread to choose between the "1" flag with system audio info and a plain
     * "0" flag.
     */
    protected static boolean mEnableOpenSL = false;

    /**
     * Set once by destroy. After that, onPause no longer pauses native code and a second destroy
     * is skipped.
     */
    protected boolean mIsFinish;

    /**
     * Runs commands posted by sendCommand; arg1 holds the command code and obj its payload.
     */
    protected static class SDLCommandHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Reads the static singleton, so a message that arrives after destroy has reset it is
            // dropped.
            Context context = SDLActivity.getContext();
            if (context != null) {
                switch(msg.arg1) {
                    // Command 1 is the only one handled here, and its obj must be a String title.
                    case 1: // COMMAND_CHANGE_TITLE
                        if(context instanceof Activity) {
                            ((Activity)context).setTitle((String)msg.obj);
                        }
                        break;
                    default:
                        // Every other code goes to the onUnhandledMessage hook; its return value
                        // changes nothing here.
                        if((context instanceof SDLActivity) && !((SDLActivity) context).onUnhandledMessage(msg.arg1, msg.obj)) {
                        }
                }
            }
        }
    }

    /**
     * Built during construction with the no-argument Handler constructor, so messages run on the
     * looper of the thread that constructs the activity.
     */
    Handler commandHandler = new SDLCommandHandler();

    /**
     * Returns the ids of input devices whose source bits overlap the mask. For example, ids
     * [3,5,7] with only device 5 matching give filtered [5,0,0] and used 1, so the result is [5].
     */
    public static int[] inputGetInputDeviceIds(int sources) {
        int[] ids = InputDevice.getDeviceIds();
        int[] filtered = new int[ids.length];
        int used = 0;
        for (int i = 0; i < ids.length; ++i) {
            InputDevice device = InputDevice.getDevice(ids[i]);
            // getDevice yields null for a device that went away after getDeviceIds; such ids are
            // skipped.
            if ((device != null) && ((device.getSources() & sources) != 0)) {
                filtered[used++] = device.getId();
            }
        }
        return Arrays.copyOf(filtered, used);
    }

    public static void initialize() {
        // The static nature of the singleton and Android quirkyness force us to initialize everything here
        // Otherwise, when exiting the app and returning to it,
        // these variables *keep* their pre exit values
        mSingleton = null;
        mSurface = null;
        mSDLThread = null;
        mAudioTrack = null;
        mIsPaused = false;
        mIsSynthetise = false;
        mIsSurfaceReady = false;
        // Focus starts as true so onResume can resume playback before any focus change is
        // reported.
        mHasFocus = true;
        mEnableOpenSL = false;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Statics are reset before this instance becomes the singleton, which discards state left
        // by an earlier instance.
        initialize();
        mSingleton = this;
        mFFMpegManager = FFMpegManager.getInstance();
    }

    public void startSynthetise() {
        mIsSynthetise = true;
    }

    public static Surface getNativeSurface() {
        return mSurface == null ? null : mSurface.getNativeSurface();
    }

    /**
     * Fetches a system service on the UI thread and blocks the caller until the result is stored.
     * The caller holds lock while posting, so the runnable cannot store its result until wait
     * releases the lock; results[1] marks completion. On the UI thread itself, runOnUiThread runs
     * the runnable at once, the monitor is re-entrant, results[1] is already set, and no wait
     * happens. If the wait is interrupted, whatever results[0] holds is returned, possibly null.
     */
    public Object getSystemServiceFromUiThread(final String serviceName) {

        final Object lock = new Object();
        final Object[] results = new Object[2];
        synchronized (lock) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    synchronized (lock) {
                        results[0] = SDLActivity.this.getSystemService(serviceName);
                        results[1] = Boolean.TRUE;
                        lock.notify();
                    }
                }
            });
            if (results[1] == null) {
                try {
                    lock.wait();
                } catch (InterruptedException ex) {
                }
            }
        }
        return results[0];
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        mHasFocus = hasFocus;
        // Resumes only when the activity is also active; onResume covers the reverse order.
        if (hasFocus && mIsActived) {
            handleResume();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        // Volume, camera and zoom keys are not dispatched
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP
                || keyCode == KeyEvent.KEYCODE_CAMERA || keyCode == KeyEvent.KEYCODE_ZOOM_IN
                || keyCode == KeyEvent.KEYCODE_ZOOM_OUT) {
            // Returning false reports these keys as unhandled without passing them through the
            // activity's own dispatch.
            return false;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Creates and starts the SDL thread with args as its native config, first enabling the
     * accelerometer when a surface exists. Does nothing while a thread is already recorded.
     */
    public void startSDLThread(String[] args) {
        if (mSDLThread == null) {
            mSDLThread = new Thread(new SDLMain(args), "SDLThread");
            if (mSurface != null) {
                mSurface.enableSensor(Sensor.TYPE_ACCELEROMETER, true);
            }
            mSDLThread.start();
        }
    }

    /**
     * Records the overall pause flag and forwards both flags to native code; unlike handlePause,
     * it leaves mIsPaused untouched.
     */
    public static void pauseResume(boolean pauseAll, boolean pauseAudio) {
        mIsPause = pauseAll;
        nativePauseResume(pauseAll, pauseAudio);
    }

    public void setFilterPos(float position) {
        nativeSetFilterPos(position);
    }

    public void Synthetise(String singFile, String outputFile) {
        // A null outputFile reaches native code as an empty string; singFile is passed unchanged.
        String myOutputFile = outputFile == null ? "" : outputFile;
        nativeSynthetise(singFile, myOutputFile);
    }

    public void Concat() {
        nativeConcat();
    }

    /**
     * Does nothing for a null or empty recordFile. Otherwise it calls resampleAudioToWav with
     * singFile, recordFile, start and end, then points native code at recordFile with end time 0.
     * updateAudio differs only in calling resampleCycleAudioToWav.
     */
    public void updateAudioWithoutCycle(String singFile, String recordFile, long start, long end) {
        if (!TextUtils.isEmpty(recordFile)) {
            mFFMpegManager.resampleAudioToWav(singFile, recordFile, start, end);
            nativeUpdateFile(recordFile, 0);
        }
    }

    public void updateAudio(String singFile, String recordFile, long start, long end) {
        if (!TextUtils.isEmpty(recordFile)) {
            mFFMpegManager.resampleCycleAudioToWav(singFile, recordFile, start, end);
            nativeUpdateFile(recordFile, 0);
        }
    }

    @Override
    protected void onDestroy() {
        // Native shutdown runs before the framework's onDestroy.
        destroy();
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        nativeLowMemory();
    }

    public void getSelectedCover() {
        nativeGetSelectedCover();
    }

    public void setBgMixerArg(int instrument, double leftVolume, double rightVolume) {
        nativeSetBgMixerArg(instrument, leftVolume, rightVolume);
    }

    public void setEq(int eq) {
        // Maps the integer through EqualizerPreset.fromValue and sends that preset's parameter
        // string to native code.
        setEqParams(EqualizerParams.EqualizerPreset.fromValue(eq));
    }

    public void setEqParams(EqualizerParams param) {
        // param must be non-null; native code receives its getParamsAsString form.
        nativeSetEqParams(param.getParamsAsString());
    }

    public void setAudioNoiseCanceling(boolean enable) {
        nativeSetAudioNoiseCanceling(enable);
    }

    public void enableOpenSL(boolean useOpensl) {
        // Only affects sessions started later, because startPlayThread reads this flag when it
        // builds the config.
        mEnableOpenSL = useOpensl;
    }

    public void setReverb(ReverbParams param) {
        nativeSetReverb(param.getParamsAsString());
    }

    public void setBgmPitch(int pitch) {
        nativeSetBgmPitch(pitch);
    }

    /**
     * callback from native thread
     **/

    public static void onNativeCallback_Init(int status) {
        // Skips the hook when no activity is registered, for example after destroy has reset the
        // statics.
        if (mSingleton != null) {
            mSingleton.onNativeInitCallback(status);
        }
    }

    /**
     * Empty hook for subclasses; status is the value reported by native init.
     */
    public void onNativeInitCallback(int status) {

    }

    public static void OnNativeCallback_onPlayerReady(int result) {
        // Reads the static once into a local, so the null check and the call see the same instance
        // even if destroy clears the field in between.
        SDLActivity singleton = mSingleton;
        if (singleton != null) {
            singleton.onPlayerReady(result);
        }
    }

    @Override
    protected void onPause() {
        // Cleared first, so focus changes while paused do not resume playback.
        mIsActived = false;
        super.onPause();
        // After destroy the native side has already quit, so no pause is sent.
        if (!mIsFinish) {
            handlePause();
        }
    }

    @Override
    protected void onResume() {
        // Set before the focus check; if focus has not returned yet, onWindowFocusChanged resumes
        // later.
        mIsActived = true;
        super.onResume();
        if (mHasFocus) {
            handleResume();
        }
    }

    /**
     * callback from native thread
     */
    public static void onSynthetiseProgress(int progress) {
        mSingleton.OnSynthetiseProgress(progress);
    }

    public void OnSynthetiseProgress(int progress) {

    }

    public void setVolume(double vol) {
        nativeSetVolume(vol);
    }

    public static void onSynthetiseFinish(boolean success) {
        mSingleton.OnSynthetiseFinished(success);
    }

    public void OnSynthetiseFinished(boolean success) {
        // An override must call super, or mIsSynthetise stays set after synthesis ends.
        mIsSynthetise = false;
    }

    public static void onConcatFinish(boolean success) {
        mSingleton.OnConcatFinished(success);
    }

    public void OnConcatFinished(boolean success) {

    }

    public static void pollInputDevices() {
        if (mSDLThread != null) {
        }
    }

    /**
     * Runs once per instance. It asks native code to quit, waits up to 2000 ms for the SDL thread,
     * and clears the thread reference even if the thread is still running. If the join throws,
     * quit is requested a second time. Statics are reset only while this instance is still the
     * singleton, so a newer activity's state survives an older one's teardown.
     */
    protected void destroy() {
        if (!mIsFinish) {
            mIsFinish = true;
            nativeQuit();
            if (mSDLThread != null) {
                try {
                    mSDLThread.join(2000);
                } catch (Exception e) {
                    nativeQuit();
                }
                mSDLThread = null;
            }

            if (mSingleton == this) {
                initialize();
            }
        }
    }

    public static void onSelectCoverFinished() {
        // Besides the singleton check, this callback requires a live SDL thread, so events that
        // arrive after destroy are dropped.
        if (mSDLThread != null) {
            if (mSingleton != null) {
                mSingleton.OnSelectCoverFinished();
            }
        }
    }

    public void OnSelectCoverFinished() {

    }

    public static void onMixEditorFinished() {
        if (mSDLThread != null) {
            mSingleton.OnMixEditorFinished();
        }
    }

    public void OnMixEditorFinished() {

    }

    public void OnGotSelectedCover(int []meta) {

    }

    public static void onGotSelectedCover(int []meta) {
        if (mSDLThread != null) {
            mSingleton.OnGotSelectedCover(meta);
        }
    }

    public static void onReplay() {
        if (mSingleton != null) {
            mSingleton.OnReplay();
        }
    }

    public void OnReplay() {

    }

    public static void onGetFrame(final int frameInd, final int ptsMs, final int durationMs, final int []data) {
        // Frames are forwarded only while an SDL thread is recorded and a singleton exists.
        if (mSDLThread != null) {
            if (mSingleton != null) {
                mSingleton.OnGetFrame(frameInd, ptsMs, durationMs, data);
            }
        }
    }

    public void OnGetFrame(final int frameInd, final int ptsMs, final int durationMs, final int []data) {

    }

    public static void onFrameForDefaultCover(final int index, final int[] data) {
        if (mSDLThread != null) {
            if (mSingleton != null) {
                mSingleton.OnFrameForDefaultCover(index, data);
            }
        }
    }

    public void OnFrameForDefaultCover(final int index, final int[] data) {

    }

    public static void playMovieVideo() {
        if (mSDLThread == null) {
            if (mSingleton != null) {
                mSingleton.OnPlayMovieVideo();
            }
        }
    }

    public void OnPlayMovieVideo() {

    }

    public static void onResumeCallback() {
        if (mSingleton != null) {
            mSingleton.OnResumeCallback();
        }
    }

    public void OnResumeCallback() {

    }

    public void switchEffect(int fragIndex, long endTime) {
        nativeSwitchEffect(fragIndex, endTime);
    }

    public void playPause() {
        nativeVAPause();
    }

    public void playResume() {
        nativeVAResume();
    }

    public void selectCover(int frameIndex, String decorateFileName) {
        // Null and empty names both reach native code as the empty string.
        nativeSelectCover(frameIndex, decorateFileName == null || decorateFileName.length() == 0 ? "" : decorateFileName);
    }

    /**
     * Stops and releases the shared track. Clearing the field ends the audioWriteShortBuffer loop
     * at its next check and lets audioInit build a new track.
     */
    public static void audioQuit() {
        if (mAudioTrack != null) {
            mAudioTrack.stop();
            mAudioTrack.release();
            mAudioTrack = null;
        }
    }

    /**
     * Acts only on the first pause after a resume, and only once the surface is ready. It calls
     * nativeVAPause, then nativePause, then turns the accelerometer off.
     */
    public static void handlePause() {
        if (!mIsPaused && mIsSurfaceReady) {
            mIsPaused = true;
            nativeVAPause();
            nativePause();
            if (mSurface != null) {
                mSurface.enableSensor(Sensor.TYPE_ACCELEROMETER, false);
            }
        }
    }

    /**
     * Mirrors handlePause but also needs window focus; it resumes in the same order, VA call
     * first, and turns the accelerometer back on.
     */
    public static void handleResume() {
        if (mIsPaused && mIsSurfaceReady && mHasFocus) {
            mIsPaused = false;
            nativeVAResume();
            nativeResume();
            if (mSurface != null) {
                mSurface.enableSensor(Sensor.TYPE_ACCELEROMETER, true);
            }
        }
    }

    public static void onStartPlay() {
        // The hook runs only while an SDL thread exists, but the GL setting below is sent on every
        // call.
        if (mSDLThread != null) {
            if (mSingleton != null) {
                mSingleton.OnStartPlay();
            }
        }
        // Blacklisted device models finish GL after each render
        nativeSetGLFinishAfterRender(GLFinishBlackListConfig.DEVICES_LIST.contains(Build.MODEL.toLowerCase()));
    }

    public void OnStartPlay() {

    }

    /**
     * Returns null before onCreate and after the current instance is destroyed.
     */
    public static Context getContext() {
        return mSingleton;
    }

    protected boolean onUnhandledMessage(int command, Object param) {
        return false;
    }

    boolean sendCommand(int command, Object data) {
        // Posts the command and payload to commandHandler and returns sendMessage's result, which
        // is false if the looper is exiting.
        Message msg = commandHandler.obtainMessage();
        msg.arg1 = command;
        msg.obj = data;
        return commandHandler.sendMessage(msg);
    }

    public static boolean setActivityTitle(String title) {
        // Command 1 is the title change handled by SDLCommandHandler; this needs a registered
        // singleton.
        return mSingleton.sendCommand(1, title);
    }

    /**
     * Maps native error codes -2001 through -2009 to messages; any other code gives "Unknown
     * Error".
     */
    public static String getErrorByCode(int code) {
        String message;
        switch (code) {
            case -2009:
                message = "Sticker hander can't be created";
                break;
            case -2008:
                message = "Human action hander can't be created";
                break;
            case -2007:
                message = "Imagestone hander can't be created";
                break;
            case -2006:
                message = "Set beauty whiten failed";
                break;
            case -2005:
                message = "Set beauty smooth failed";
                break;
            case -2004:
                message = "Beautify handler can't be created";
                break;
            case -2003:
                message = "Activecode is invalid";
                break;
            case -2002:
                message = "License can't generate activecode";
                break;
            case -2001:
                message = "License not existed";
                break;
            default:
                message = "Unknown Error";
                break;
        }
        return message;
    }

    /**
     * Creates the shared AudioTrack in streaming mode and starts playback. It returns the platform
     * minimum buffer in frames, or -1 if the track fails to initialise. The buffer used is the
     * larger of desiredFrames and that minimum. If a track already exists, it is kept as is and
     * only the minimum is recomputed.
     */
    public static int audioInit(int sampleRate, boolean is16Bit, boolean isStereo, int desiredFrames) {
        int channelConfig = isStereo ? AudioFormat.CHANNEL_CONFIGURATION_STEREO : AudioFormat.CHANNEL_CONFIGURATION_MONO;
        int audioFormat = is16Bit ? AudioFormat.ENCODING_PCM_16BIT : AudioFormat.ENCODING_PCM_8BIT;

        // Bytes per frame; for example, 16-bit stereo gives 2 × 2 = 4.
        int frameSize = (isStereo ? 2 : 1) * (is16Bit ? 2 : 1);

        Log.v("SDL", "SDL audio: wanted " + (isStereo ? "stereo" : "mono") + " " + (is16Bit ? "16-bit" : "8-bit") + " " + ((float)sampleRate / 1000f) + "kHz, " + desiredFrames + " frames buffer");

        // Minimum buffer size in frames, rounded up
        int minBufferSize = (AudioTrack.getMinBufferSize(sampleRate, channelConfig, audioFormat) + frameSize - 1) / frameSize;

        // getMinBufferSize counts bytes. For example, 14142 bytes at 4 bytes per frame round up to
        // (14142+3)/4 = 3536 frames, so desiredFrames 1024 becomes a 3536-frame request of 14144
        // bytes.
        int requestedBufferSize = Math.max(desiredFrames, minBufferSize);

        if (mAudioTrack == null) {
            mAudioTrack = new AudioTrack(AudioManager.STREAM_MUSIC,
                    sampleRate, channelConfig, audioFormat, requestedBufferSize * frameSize, AudioTrack.MODE_STREAM);

            // A track that fails to initialise is released at once, so the next call starts from
            // null and can try again.
            if (mAudioTrack.getState() != AudioTrack.STATE_INITIALIZED) {
                mAudioTrack.release();
                mAudioTrack = null;
                return -1;
            }
            mAudioTrack.play();
        }

        Log.v("SDL", "SDL audio: got " + ((mAudioTrack.getChannelCount() >= 2) ? "stereo" : "mono") + " " + ((mAudioTrack.getAudioFormat() == AudioFormat.ENCODING_PCM_16BIT) ? "16-bit" : "8-bit") + " " + ((float)mAudioTrack.getSampleRate() / 1000f) + "kHz, " + requestedBufferSize + " frames buffer");

        // Returns the minimum, not the requested size.
        return minBufferSize;
    }

    /**
     * Writes the whole buffer in a loop, because write may accept fewer samples than offered. A 0
     * return sleeps 1 ms and retries, and a negative return stops with the rest unwritten. The
     * loop also ends once audioQuit sets the track to null.
     */
    public static void audioWriteShortBuffer(short[] buffer) {
        int totalWriteLen = 0;
        int writeRet = 0;
        while (totalWriteLen < buffer.length && mAudioTrack != null) {
            writeRet = mAudioTrack.write(buffer, totalWriteLen, buffer.length - totalWriteLen);
            if (writeRet > 0) totalWriteLen += writeRet;
            else if (writeRet == 0) {
                // wait for previous data consume complete
                try {
                    Thread.sleep(1);
                } catch (InterruptedException ignored) {}
            } else {
                break;
            }
        }
    }

    /**
     * Same loop for 8-bit data, with offsets counted in bytes.
     */
    public static void audioWriteByteBuffer(byte[] buffer) {
        int totalWriteLen = 0;
        int writeRet = 0;
        while (totalWriteLen < buffer.length) {
            writeRet = mAudioTrack.write(buffer, totalWriteLen, buffer.length - totalWriteLen);
            if (writeRet > 0) {
                totalWriteLen += writeRet;
            } else if (writeRet == 0) {
                // wait for previous data consume complete
                try {
                    Thread.sleep(1);
                } catch (InterruptedException ignored) {}
            } else {
                break;
            }
        }
    }

    public static boolean sendMessage(int command, int param) {
        // Wraps param as an Integer payload; this needs a registered singleton.
        return mSingleton.sendCommand(command, Integer.valueOf(param));
    }

    public long getDuration() {
        return nativeGetDuration();
    }

    public long getPlayPosition() {
        return nativeGetPlayPositon();
    }

    protected void addVideoView() {
        // Builds the surface on the application context and links it back to this activity. It
        // must run before startPlayThread, which reads the surface width and height.
        mSurface = new SDLSurface(getApplication());
        mSurface.setSDLContext(this);
        setSurfaceView(mSurface);
    }

    /**
     * Empty hook where a subclass can place the view.
     */
    protected void setSurfaceView(TextureView view) {

    }

    public void setFilter(String type, String value) {
        nativeSetFilter(type, value);
    }

    public void setEnableDRC(boolean enabled) {
        nativeSetEnableDRC(enabled);
    }

    public void changeBgm(String relativeBgmPath) {
        nativeChangeBgm(relativeBgmPath);
    }

    protected void onPlayerReady(int result) {

    }

    /**
     * Returns -1 without starting anything when the video file does not exist, otherwise 0. The
     * native config is built in a fixed order: width, height, video path, song path, output path,
     * then either "1" plus two system audio values or "0", then the cover flag, openGLParam and
     * the seek points. Entries are positional, so a "1" flag shifts every later entry by two.
     */
    public int startPlayThread(String inputVideoPath, String songAudioPath, String outputFile, EffectConfig config, String openGLParam, float[] seekPoints) {
        int res = 0;
        if (!FileUtils2.checkFileExists(inputVideoPath)) {
            return -1;
        }
        LinkedList<String> configList = new LinkedList<>();
        configList.add(Integer.toString(mSurface.getWidth()));
        configList.add(Integer.toString(mSurface.getHeight()));
        configList.add(inputVideoPath);
        configList.add(songAudioPath);
        configList.add(outputFile);
        if (mEnableOpenSL) {
            configList.add("1");
            Pair<Integer, Integer> audioInfo = AudioInfoUtils.getSystemAudioInfo(SDLActivity.this);
            configList.add(String.valueOf(audioInfo.first));
            configList.add(String.valueOf(audioInfo.second));
        } else {
            configList.add("0");
        }
        configList.add(Integer.toString(enableGetCover ? 1 : 0));
        configList.add(openGLParam);
        // Arrays.toString gives, for example, "[0.5, 2.0]", or "null" for a null array.
        configList.add(Arrays.toString(seekPoints));

        String[] configStringArray = new String[configList.size()];
        configList.toArray(configStringArray);
        // Stored before the thread starts, so native code sees this session's config.
        mEffectConfig = config;
        startSDLThread(configStringArray);
        return res;
    }

    public int startPlayThread(String inputVideoPath, String songAudioPath, int effectId, String workspace,
                               String outputFile, String textFile, String recordFile, String effectFile0, String effectFile1, String effectFile2, String effectFile3,
                               String[] commands, String openGLParam, float[] seekPoints) {
        return startPlayThread(inputVideoPath, songAudioPath, effectId, workspace, outputFile, textFile, recordFile,
                effectFile0, effectFile1, effectFile2, effectFile3, commands, false, openGLParam, seekPoints);
    }

    public int startPlayThread(String inputVideoPath, String songAudioPath, int effectId, String workspace,
                               String outputFile, String textFile, String recordFile, String effectFile0, String effectFile1, String effectFile2, String effectFile3,
                               String[] commands, boolean getCover, String openGLParam, float[] seekPoints) {
        enableGetCover = getCover;
        // Joins commands into comma-separated triples. For example, seven entries give "c0,c1,c2"
        // and "c3,c4,c5", and the seventh entry is dropped. commands must be non-null.
        String[] converted = new String[commands.length/3];
        for (int i = 0; i < converted.length; i++) {
            converted[i] = commands[i*3]+","+commands[i*3+1]+","+commands[i*3+2];
        }
        // textFile becomes the filter, and the four effect files and the joined models complete
        // the config passed on.
        mEffectConfig = new EffectConfig()
                .setFilter(textFile)
                .setEffectFiles(effectFile0, effectFile1, effectFile2, effectFile3)
                .setEffectModels(converted);
        return startPlayThread(inputVideoPath, songAudioPath, outputFile, mEffectConfig, openGLParam, seekPoints);
    }

    public static void flipBuffers() {
        nativeFlipBuffers();
    }

    public static EffectConfig getEffectConfig() {
        return mEffectConfig;
    }

    public void switchBeautyFace(boolean enabled) {
        nativeSwitchBeautyFace(enabled);
    }

    /**
     * Implemented in the libraries loaded by the static block.
     */
    public static native void nativeVAPause();
    public static native void nativePauseResume(boolean pauseAll, boolean pauseAudio);
    public static native void nativeVAResume();
    public static native void nativeSynthetise(String singFile, String outputFile);
    public static native void nativeConcat();
    public native void nativeGetSelectedCover();
    public static native long nativeGetDuration();
    public static native long nativeGetPlayPositon();
    public static native void nativeInit();
    public static native void nativeLowMemory();
    public static native void nativeQuit();
    public static native void nativePause();
    public static native void nativeResume();
    public static native void nativeFlipBuffers();
    public static native void nativeClear();
    public static native void onNativeResize(int x, int y, int format);
    public static native int onNativePadDown(int device_id, int keycode);
    public static native int onNativePadUp(int device_id, int keycode);
    public static native void onNativeJoy(int device_id, int axis, float value);
    public static native void onNativeHat(int device_id, int hat_id, int x, int y);
    public static native void onNativeKeyDown(int keycode);
    public static native void onNativeKeyUp(int keycode);
    public static native void onNativeKeyboardFocusLost();
    public static native void onNativeTouch(int touchDevId, int pointerFingerId, int action, float x, float y, float p);
    public static native void onNativeAccel(float x, float y, float z);
    public static native void onNativeSurfaceChanged();
    public static native void onNativeSurfaceDestroyed();
    public static native int nativeAddJoystick(int device_id, String name, int is_accelerometer, int nbuttons, int naxes, int nhats, int nballs);
    public static native int nativeRemoveJoystick(int device_id);
    public static native void setConfig(String[] config);
    public static native void nativeAddWord(String word);

    /*------audio--------*/
    public static native void nativeChangeBgm(String relativeBgmPath);
    public static native void nativeSetEnableDRC(boolean enabled);
    private static native void nativeSetBgMixerArg(int instrument, double leftVolume, double rightVolume);
    public static native void nativeSetEqParams(String param);
    public static native void nativeSetVolume(double vol);
    public static native void nativeSetAudioNoiseCanceling(boolean enable);
    public static native void nativeSetReverb(String param);
    public static native void nativeSetBgmPitch(int pitch);

    public static native void putVideoData(byte[] buf, int frameIndex);
    public static native void nativeClearMixEffects();
    public static native void nativeStartMixEffect(int index, int playingTime);
    public static native void nativeConfirmMixEffect(int index, int startTime, int endTime);
    public static native void nativeCancelMixEffect(int index, int startTime, int endTime);
    public static native void nativeEnterMixEditorState(boolean enterState, int activeEffectIndex, int playingTime);
    public static native void nativeSwitchCamera(boolean setFullScreen);
    public static native void nativeSetGLFinishAfterRender(boolean finishAfterRender);
    public static native void nativeSelectCover(int frameIndex, String decorateFileName);
    public static native void nativeSeekPlay(int pos);
    public static native void nativeStartRecord();
    public static native void nativeStopRecord();
    public static native void nativeEncodeMp4(int frameRate);
    public static native void nativeUpdateFile(String newSingingAudioPath, long endTime);
    public static native void nativeSetFilter(String type, String value);
    public static native void nativeDelteLastFrag();
    public static native void nativeSetFilterPos(float value);
    public static native void nativeSwitchBeautyFace(boolean enabled);
    public static native void nativeSwitchEffect(int fragIndex, long endTime);
    public static native void nativeAddEffectPath(int mixEffectId, String path);
}
