/*
 * Plays decoded PCM through a single 44.1 kHz stereo 16-bit AudioTrack that is owned by a
 * dedicated looper thread. initAudioPlayerFS starts that thread and waits until its handler
 * exists, then asks it to create the track. The playAudio and playAudioMusic methods validate
 * their input and start a decoder thread that pulls buffers from FFMpegManager and posts them to
 * the handler, which writes them to the track. A two-permit semaphore is shared by the decoder
 * thread and the handler, so decoding stalls while two buffers are still waiting to be written.
 * uninitAudioPlayerFS releases the track and stops the looper; stopAudio joins the decoder
 * threads.
 */
package org.libsdl.app.coexist;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.ss.android.medialib.coexist.FFMpegManager;
import com.ss.android.medialib.coexist.FileUtils2;
import com.ss.android.medialib.coexist.MediaEngineFacade;
import com.ss.android.medialib.coexist.listener.IPlayCompletionCallback;
import com.ss.android.vesdk.VELogger;

import java.io.File;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicBoolean;

@SuppressWarnings({"WeakerAccess", "unused",})
public class AudioPlayerFS implements Runnable {

    // Set by the looper thread once mAudioTrackHandler exists, and cleared when its loop ends;
    // guarded by mReadyFence.
    private boolean mReady;
    // True from initAudioPlayerFS until the looper thread exits, so a second init call does not
    // start another thread.
    private boolean mRunning;

    public PlayThreadInitListener mPlayThreadInitListener;
    public IPlayCompletionCallback mCompletionCallback;

    // Wall-clock time when the last runPlayMusicThread call started; the handler subtracts it from
    // the first write time.
    public long mStartAt;
    // Zero until the first buffer is written after runPlayMusicThread resets it, then the measured
    // start-up delay in milliseconds.
    public long mAudioPlayDelay;
    private final Object mReadyFence = new Object();
    public AudioTrack mMusicAudioTrack = null;
    //音频数据 buffer 的最小尺寸
    public long mMinBufSize = 0;

    /**
     * audioTrack处理线程
     */
    private Thread mPlayMusicThread = null;
    private Thread mPlayAudioMusicThread = null;
    public Handler mAudioTrackHandler = null;
    public boolean isFinished = false;

    //震动相关
    private FlipAudioVolumeInfo flipAudioVolumeInfo = null;

    /**
     * RMS检测数组.
     */
    private float[] rmsArray = new float[100];

    public AtomicBoolean getEnableVibe() {
        return enableVibe;
    }

    public AtomicBoolean enableVibe = new AtomicBoolean();

    private long mLastAudioTime = 0;
    // Tap values passed to the eight-argument playAudio, read from index currentVolumeIndex onward
    // while isProvidedFromServer is true.
    private float[] volumeTaps;
    // Fractional read position in volumeTaps, advanced by one tap per 16.7 ms of audio played.
    public float currentVolumeIndex = 0;
    public boolean isProvidedFromServer = false;

    public FFMpegManager ffmpegManager = FFMpegManager.getInstance();
    public MediaEngineFacade mFaceBeautyManager = MediaEngineFacade.getInstance();
    // One permit is held while a buffer is decoded, and one is held from sending a buffer until
    // the handler has written it.
    public Semaphore mSemaphore = new Semaphore(2, true);

    // Runs on the looper thread, so every AudioTrack create, write and release happens there; the
    // weak reference lets the player be collected even while messages are still queued.
    private static class AudioTrackHandler extends Handler {
        private final WeakReference<AudioPlayerFS> mWeakEncoder;

        public AudioTrackHandler(AudioPlayerFS encoder) {
            mWeakEncoder = new WeakReference<>(encoder);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            AudioPlayerFS encoder = mWeakEncoder.get();
            if (encoder != null) {
                switch (msg.what) {
                    // Message codes: 0 creates the track, 1 releases it, 2 quits the looper, 3
                    // writes the byte array in obj.
                    case 0:
                        encoder.initMusicAudioTrack();
                        break;
                    case 1:
                        encoder.releaseMusicAudioTrack();
                        break;
                    case 2:
                        Looper.myLooper().quit();
                        break;
                    case 3:
                        if (encoder.mMusicAudioTrack != null && !encoder.isFinished) {
                            byte data[] = (byte[]) msg.obj;
                            long tm = System.currentTimeMillis();
                            // Rebuilds the 64-bit send time split by the decoder thread; masking
                            // arg2 stops a negative low half from sign-extending into the high
                            // bits.
                            long pts = ((long)msg.arg1 << 32) | (msg.arg2 & 0x00000000ffffffffL);
                            encoder.mMusicAudioTrack.write(data, 0, data.length);
                            if (encoder.mAudioPlayDelay == 0) {
                                // Only the first write after a reset sets the delay; for example,
                                // mStartAt 1000 and a first write at 1350 give 350, which the
                                // clamp below lowers to 100.
                                encoder.mAudioPlayDelay = tm - encoder.mStartAt;
                                // Clamp an implausibly large first-write delay
                                if (encoder.mAudioPlayDelay > 300) {
                                    encoder.mAudioPlayDelay = 100;
                                }
                            }
                        }
                        // Released even when the track is missing or playback has finished, so
                        // each posted buffer returns the permit its sender acquired.
                        encoder.mSemaphore.release();
                        break;
                }
            }
        }
    }

    public void stopAudioImmediately() {
        isFinished = true;
    }

    public long getAudioPlayDelay() {
        // Adds the track buffer length in ms (bytes / 4 bytes per stereo frame / 44.1 frames per
        // ms) and then subtracts 50. For example, a buffer of 14144 bytes is 3536 frames, which is
        // 80.18 ms; with a delay of 20 this gives 100, and 50 is returned. Any total of 50 or less
        // returns 0.
        long delay = (long)(mAudioPlayDelay + mMinBufSize / 4 / 44.1);
        if (delay > 50) {
            return (delay - 50);
        }
        return 0;
    }

    public long getAudioPlayTimeMs() {
        long timeMs = ffmpegManager.getPlayTimeMs();
        // A zero reading after a non-zero one is replaced by the cached time, so callers never see
        // the clock jump back to 0.
        if (timeMs == 0 && mLastAudioTime != 0) {
            timeMs = mLastAudioTime;
        } else {
            mLastAudioTime = timeMs;
        }

        return timeMs;
    }

    public void releaseMusicAudioTrack() {
        if (mMusicAudioTrack != null) {
            // Flushes queued data before stopping; stop is only called when the track was
            // initialized, and it is released in either case.
            mMusicAudioTrack.flush();
            if (mMusicAudioTrack.getState() == AudioTrack.STATE_INITIALIZED) {
                mMusicAudioTrack.stop();
            }
            mMusicAudioTrack.release();
            mMusicAudioTrack = null;
        }
    }

    public void uninitAudioPlayerFS() {
        synchronized (mReadyFence) {
            // Nothing to tear down if the looper thread never became ready.
            if (!mReady) {
                return;
            }
        }
        //发送退出循环事件
        synchronized (this) {
            // Queue order matters: release (1) is handled before quit (2), so the track is freed
            // on its own thread before the loop ends.
            mAudioTrackHandler.sendEmptyMessage(1);
            mAudioTrackHandler.sendEmptyMessage(2);
        }
    }

    public boolean initAudioPlayerFS() {
        synchronized (mReadyFence) {
            if (mRunning) {
                return true;
            }
            mRunning = true;
            new Thread(this, "AudioPlayerFS").start();
            // The loop guards against spurious wakeups; it exits only after run() has set mReady
            // and notified.
            while (!mReady) {
                try {
                    mReadyFence.wait();
                } catch (InterruptedException ie) {
                    /* not expected */
                }
            }
        }

        // Creating the track is posted rather than called here, so that it happens on the looper
        // thread.
        mAudioTrackHandler.sendEmptyMessage(0);
        return true;
    }

    public void initMusicAudioTrack() {
        releaseMusicAudioTrack();
        // get the min buffer size
        mMinBufSize = AudioTrack.getMinBufferSize(
                44100,
                AudioFormat.CHANNEL_OUT_STEREO,
                AudioFormat.ENCODING_PCM_16BIT);
        // Error codes from getMinBufferSize are negative, so the track stays null and write
        // messages are skipped.
        if (mMinBufSize <= 0) {
            return;
        }
        mMusicAudioTrack = new AudioTrack(AudioManager.STREAM_MUSIC,
                44100,
                AudioFormat.CHANNEL_OUT_STEREO,
                AudioFormat.ENCODING_PCM_16BIT,
                (int) mMinBufSize,
                AudioTrack.MODE_STREAM);

        try {
            mMusicAudioTrack.play();
        } catch (Exception e) {
        }

    }

    @Override
    public void run() {
        // A looper must exist before the handler is created, because the handler binds to the
        // current thread's looper.
        Looper.prepare();

        synchronized (mReadyFence) {
            mAudioTrackHandler = new AudioTrackHandler(this);
            mReady = true;
            mReadyFence.notify();
        }
        Looper.loop();

        // Reached after message 2 quits the loop; resets the state so that initAudioPlayerFS can
        // start a new thread.
        synchronized (mReadyFence) {
            mRunning = false;
            mReady = false;
            mAudioTrackHandler = null;
        }
    }

    // Only waits: the decoder loops exit when isFinished is set (for example by
    // stopAudioImmediately), on an exception, or, for the music thread, when decoding returns no
    // data.
    public void stopAudio() {
        if (mPlayMusicThread != null) {
            try {
                VELogger.d("AudioPlayerFS", "mPlayMusicThread join...");
                mPlayMusicThread.join();
            } catch (Exception e) {
            }
        }
        mPlayMusicThread = null;

        if (mPlayAudioMusicThread != null) {
            try {
                VELogger.d("AudioPlayerFS", "mPlayAudioMusicThread join...");
                mPlayAudioMusicThread.join();
            } catch (Exception e) {
            }
        }
        mPlayAudioMusicThread = null;
    }

    public void setOnCompletedCallback(IPlayCompletionCallback callback) {
        mCompletionCallback = callback;
    }

    public void setOnPlayThreadInitListener(PlayThreadInitListener listener) {
        mPlayThreadInitListener = listener;
    }

    public boolean fileIsExists(String filePath) {
        try {
            if (!TextUtils.isEmpty(filePath)) {
                File f = new File(filePath);
                return f.exists();
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }



    public void setEnableVibe(Boolean flag) {
        // The RMS analyzer is created lazily, the first time vibration is enabled, at 44100 Hz and
        // 2 channels; disabling it keeps the existing instance.
        if (flag && flipAudioVolumeInfo == null) {
            flipAudioVolumeInfo = new FlipAudioVolumeInfo();
            flipAudioVolumeInfo.configure(44100, 2);
        }
        enableVibe.set(flag);
    }

    public void setAudioMusicVolume(double audioVolume, double musicVolume) {
        ffmpegManager.setAudioMusicVolume(audioVolume, musicVolume);
    }

    // Produces volume taps for vibration, either by measuring the RMS of the buffer or by reading
    // the supplied volumeTaps, and forwards them unless playback has finished.
    public void calculateAudioAndUpdate(byte[] data,float pitch) {
        if (!isProvidedFromServer) {
            ByteBuffer buffer = ByteBuffer.wrap(data);
            FloatBuffer floatBuffer = flipAudioVolumeInfo.calculateRMS(buffer);
            int index = 0;
            while (index < floatBuffer.limit()) {
                rmsArray[index] = floatBuffer.get();
                index++;
            }
            if (enableVibe.get() && !isFinished) {
                MediaEngineFacade.getInstance().updateVolumeTaps( rmsArray, floatBuffer.limit());
            }
        } else {
            int index = 0;
            // 176400 bytes per second of 44.1 kHz 16-bit stereo PCM, one volume tap per 16.7 ms
            float frameStep = data.length * 1.0f / 176400.0f * 1000.0f * pitch / 16.7f;
            // Also stops at the end of volumeTaps, so a short tap array simply stops providing new
            // values.
            while (index < frameStep && (currentVolumeIndex + index) < volumeTaps.length) {
                rmsArray[index] = volumeTaps[(int)(currentVolumeIndex + index)];
                index++;
            }
            currentVolumeIndex += frameStep;
            if (enableVibe.get() && !isFinished) {
                MediaEngineFacade.getInstance().updateVolumeTaps(rmsArray, (int)frameStep);
            }
        }

    }

    // Mixes an audio file and a music file without pts, vibration or completion reporting, and
    // stops only when isFinished is set or an exception occurs.
    private void runPlayAudioMusicThread(String audioPathname, long audio_inpoint, double audio_volume, String musicPathname, long music_inpoint, double music_volume){
    	isFinished = false;
    	mPlayAudioMusicThread = new Thread(new Runnable() {

			@Override
            public void run() {
                int ret = ffmpegManager.initPlayAudioMusic(audioPathname, audio_inpoint, audio_volume, musicPathname, music_inpoint, music_volume);
				// If initialization fails, native state is still released before the thread exits.
				if(ret != 0){
					ffmpegManager.uninitPlayAudioMusic();
					return;
				}
	            try{
	            	while(true){
                        mSemaphore.acquire();//acquire之前线程是阻塞的
	            		byte[] data = ffmpegManager.playAudioMusicSamples();
                        mSemaphore.release();
						if(data != null && data.length > 0){
							if(mAudioTrackHandler != null) {
                                // This permit is returned by the handler after the write (message
                                // 3), which limits how many buffers are queued.
                                mSemaphore.acquire();
								Message msg = Message.obtain(mAudioTrackHandler, 3, data);
	                            mAudioTrackHandler.sendMessage(msg);
							}
						}
                        if (isFinished) {
                            break;
                        }
	            	}
	            } catch (Exception e) {
	            	
	            }
				// Runs after either loop exit, including the exception path.
				ffmpegManager.uninitPlayAudioMusic();
			}
        });

    	mPlayAudioMusicThread.start();
    }
    
    // Returns -1 when the looper is not ready, -2 or -3 when the audio or music path is non-empty
    // but missing, and 0 once the mixing thread starts. An empty path skips its existence check.
    public int playAudioMusic(String audioPathname, long audio_inpoint, double audio_volume, String musicPathname, long music_inpoint, double music_volume) {
        int retCode = 0;
        synchronized (mReadyFence) {
            if (!mReady) {
                return -1;
            }
        }
		do 
		{ 
			if(!TextUtils.isEmpty(audioPathname) && !FileUtils2.checkFileExists(audioPathname))
			{
				retCode = -2;
				break;
			}

			if(!TextUtils.isEmpty(musicPathname) && !FileUtils2.checkFileExists(musicPathname))
			{
				retCode = -3;
				break;
			}
			runPlayAudioMusicThread(audioPathname, audio_inpoint, audio_volume, musicPathname, music_inpoint, music_volume);
		} while(false);
		
		return retCode;
    }

    /**
     * 播放音乐
     *
     * @param audiopath pathname.
     * @param speed     real-time playback audio speed
     * @param simpleInPoint pts in music
     * @return 0, init thread successfully, negative-init thread failed
     */
    public int playAudio(String audiopath, int analyzeType, double speed, long simpleInPoint, long simpleDuration, boolean loop) {
        int retCode = 0;
        synchronized (mReadyFence) {
            if (!mReady) {
                return -1;
            }
        }
        do
        {
            // Codes: -1 not ready, -2 missing file, -3 speed outside 0.3 to 3.1, -4 negative in
            // point. This overload uses pitch 0 and leaves volumeTaps and isProvidedFromServer
            // unchanged.
            if (!FileUtils2.checkFileExists(audiopath)) {
                retCode = -2;
                break;
            }
            if (speed < 0.3 || speed > 3.1) {
                retCode = -3;
                break;
            }
            if (simpleInPoint < 0) {
                retCode = -4;
                break;
            }
            runPlayMusicThread(audiopath, analyzeType, 0,  speed,simpleInPoint,simpleDuration, loop);
            break;
        } while(true);

        return retCode;
    }

    public int playAudio(String audiopath, int analyzeType, double speed, long simpleInPoint, long simpleDuration,  float[] volumeTaps, boolean loop) {
        // The literal 0 is the int pitch, which selects the eight-argument overload that stores
        // the supplied taps.
        return playAudio(audiopath, analyzeType, 0, speed, simpleInPoint,simpleDuration,volumeTaps, loop);
    }

    // Resets the finish flag, start time and measured delay before the thread starts, so the first
    // handler write measures a fresh delay.
    private void runPlayMusicThread(final String audioPathname, final int analyzeType, final int pitch,final double speed, final long simpleInPoint,final long simpleDuration, final boolean loop) {
        isFinished = false;
        mStartAt = System.currentTimeMillis();
        mAudioPlayDelay = 0;
        mPlayMusicThread = new Thread(new Runnable() {
            @Override
            public void run() {
                long pts = 0;
                String model = Build.MODEL;

                // Uses mMinBufSize from the track set up on the looper thread, so
                // initAudioPlayerFS must already have created it.
                ffmpegManager.initPlayAudio(audioPathname, analyzeType, pitch, speed, (int) mMinBufSize,  simpleInPoint, loop, 44100);
                if(mPlayThreadInitListener != null) {
                    mPlayThreadInitListener.onPlayThreadInit();
                }
                boolean finished = false;
                // The offset is 0 only for a minimum buffer of at most 30000 bytes on a model not
                // listed in AudioOffsetListConfig; otherwise it is -300 * 1000.
                long token = mMinBufSize <=30000 && !AudioOffsetListConfig.has(model) ? 0 : -300 * 1000L;
                try {
                    mFaceBeautyManager.resetStartTime(simpleInPoint-simpleDuration,token);
                    mFaceBeautyManager.setAudioTrackBufferDelayInUs(ffmpegManager.getPlayBufferDelayInUs());
                    // Starts the tap read position at (in point - duration) / 16.7; for example,
                    // 1670 and 0 give index 100.
                    currentVolumeIndex = (simpleInPoint-simpleDuration ) * 1.0f / 16.7f;
                    while (true) {
                        mSemaphore.acquire();
                        long start = System.currentTimeMillis();
                        byte[] data = ffmpegManager.playAudioSamples();
                        long end = System.currentTimeMillis();
                        mSemaphore.release();
                        // An empty or null buffer marks the natural end of playback and is
                        // reported to the callback as finished = true.
                        if (data != null && data.length > 0) {
                            if (enableVibe.get() && !isFinished) {
                                calculateAudioAndUpdate(data, (float) speed);
                            }
                            mFaceBeautyManager.updateAudioTrackPts(ffmpegManager.getPlayTimeMs());
                            if (mAudioTrackHandler != null) {
                                mSemaphore.acquire();
                                start = System.currentTimeMillis();
                                // The send time is split into two ints because Message only
                                // carries int arguments; the handler joins them back together.
                                Message msg = Message.obtain(mAudioTrackHandler, 3, (int) (start >> 32), (int) start, data);

                                mAudioTrackHandler.sendMessage(msg);
                            }
                            // Running total of PCM bytes handed out, passed to setPlayLength after
                            // each buffer.
                            pts += data.length;

                            mFaceBeautyManager.setPlayLength(pts);

                        } else {
                            VELogger.w("AudioPlayerFS", "Play music end!");
                            finished = true;
                            break;
                        }

                        if (isFinished) {
                            break;
                        }
                    }
                } catch (Exception e) {

                }
                ffmpegManager.uninitPlayAudio();

                // Cleared when playback ends, so a later playAudio call without taps falls back to
                // the RMS path.
                isProvidedFromServer = false;

                if(mCompletionCallback != null) {
                    // Reports false when the loop was stopped by isFinished or ended by an
                    // exception, and true only after the end of the data.
                    mCompletionCallback.onComplete(finished);
                }
            }

        });

        mPlayMusicThread.start();
    }

    // Same codes as the other overload, except that a negative in point is clamped to 0 rather
    // than rejected. It stores the taps and switches vibration to read them.
    public int playAudio(String audiopath, int analyzeType, int pitch, double speed, long simpleInPoint, long simpleDuration, float[] volumeTaps, boolean loop) {
        int retCode = 0;
        synchronized (mReadyFence) {
            if (!mReady) {
                return -1;
            }
        }
        do
        {
            if (!FileUtils2.checkFileExists(audiopath)) {
                retCode = -2;
                break;
            }

            if (speed < 0.3 || speed > 3.1) {
                retCode = -3;
                break;
            }
            if (simpleInPoint < 0) {
                simpleInPoint = 0;
            }
            this.volumeTaps = volumeTaps;
            isProvidedFromServer = true;

            runPlayMusicThread(audiopath, analyzeType, pitch, speed,simpleInPoint,simpleDuration, loop);
            break;

        } while(true);

        return retCode;
    }

    public interface PlayThreadInitListener {
        void onPlayThreadInit();
    }

}
