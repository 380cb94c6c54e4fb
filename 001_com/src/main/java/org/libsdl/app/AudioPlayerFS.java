/*
 * Plays decoded music through one shared AudioTrack from a background thread. FFMpegManager
 * decodes the file into PCM chunks, and FaceBeautyManager receives the played byte count and, when
 * vibe is on, per-chunk volume values. initAudioPlayerFS creates the track first. playAudio or
 * playAudioMusic then start a worker that queues one chunk, starts the track, and loops until the
 * decoder returns nothing or isFinished is set. stopAudioImmediately sets that flag, stopAudio
 * joins the workers, and uninitAudioPlayerFS releases the track.
 */
package org.libsdl.app;

import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.ss.android.medialib.FFMpegManager;
import com.ss.android.medialib.FaceBeautyManager;
import com.ss.android.medialib.MediaFileUtils;
import com.ss.android.medialib.log.Logger2;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

public class AudioPlayerFS
{
	public static interface ICompletionCallback {
		public void onComplete();
	}
	private static final String TAG = "AudioPlayerFS";
	
	private AudioTrack mMusicAudioTrack = null;
	private long mMinBufSize = 0;
	
	private Thread mPlayMusicThread = null;
	private Thread mPlayAudioMusicThread = null;
	/**
	 * Shared stop signal: set by stopAudioImmediately, cleared when a worker starts, and polled by
	 * the worker loops.
	 */
	private boolean isFinished = false;
	
	private boolean inited = false;
	private ICompletionCallback mCompletionCallback;
	private FlipAudioVolumeInfo flipAudioVolumeInfo = null;
	/**
	 * Scratch array reused for each chunk's volume values; it holds at most 100 entries.
	 */
	private float[] rmsArray = new float[100];
	private AtomicBoolean enableVibe = new AtomicBoolean();
	private float[] volumeTaps;
	/**
	 * Fractional read position into volumeTaps, advanced once per chunk.
	 */
	private float currentVolumeIndex = 0;
	/**
	 * True while a volumeTaps playback runs; it selects the supplied-array path over RMS in
	 * calculateAudioAndUpdate.
	 */
	private boolean isProvidedFromServer = false;
	
	private FFMpegManager ffmpegManager = FFMpegManager.getInstance();
	private FaceBeautyManager mFaceBeautyManager = FaceBeautyManager.getInstance();
	
	public AudioPlayerFS()
	{
		inited = false;
	}
	
	public void setOnCompletedCallback(ICompletionCallback cb) {
		mCompletionCallback = cb;
	}
	
	/**
	 * Doubles the platform minimum buffer size. getMinBufferSize returns a negative error code on
	 * bad parameters; that value stays non-positive after doubling, so this returns false and
	 * leaves inited false. Repeat calls after a success return true without recreating the track.
	 */
	public boolean initAudioPlayerFS() {
		synchronized(AudioPlayerFS.this) {
			if (!inited) {
				mMinBufSize = android.media.AudioTrack.getMinBufferSize(
						44100, 
						12, 
						2);
				mMinBufSize *= 2;
				if (mMinBufSize <= 0) {
					return false;
				}
	
				initMusicAudioTrack();
				
				inited = true;
			}
			
			return true;
		}
	}
	
	public void uninitAudioPlayerFS() {
		synchronized(AudioPlayerFS.this) {
			if (inited) {
				inited = false;
				
				releaseMusicAudioTrack();
			}
		}
	}
	
	/**
	 * Returns 0 once the worker has started. Returns -1 when not initialised, -2 for a missing
	 * file, -3 for a speed outside 0.3 to 3.1 inclusive, and -4 for a negative in-point. Unlike
	 * the other play methods, this one does not initialise on demand.
	 */
	public int playAudio(String musicFile, double musicSpeed, long playMusicInpoint, long playStreamPosition, boolean playMusicRepeat) {
		if (!inited)
			return -1;
		
		if (!MediaFileUtils.checkFileExists(musicFile))
			return -2;
		
		if (musicSpeed < 0.3 || musicSpeed > 3.1)
			return -3;
		
		if (playMusicInpoint < 0)
			return -4;
		
		runPlayMusicThread(musicFile, musicSpeed, playMusicInpoint, playStreamPosition, playMusicRepeat);
		return 0;
	}
	
	/**
	 * Initialises on demand instead of returning -1, without checking the init result, and makes
	 * the vibe values come from volumeTaps.
	 */
	public int playAudio(String musicFile, double musicSpeed, long playMusicInpoint, long playStreamPosition, float[] volumeTaps, boolean playMusicRepeat) {
		if (!inited) {
			initAudioPlayerFS();
		}
		
		// 检查文件是否存在
		if (!MediaFileUtils.checkFileExists(musicFile))
			return -2;
		
		if (musicSpeed < 0.3 || musicSpeed > 3.1)
			return -3;
		
		if (playMusicInpoint < 0)
			return -4;
		
		this.volumeTaps = volumeTaps;
		isProvidedFromServer = true;
		runPlayMusicThread(musicFile, musicSpeed, playMusicInpoint, playStreamPosition, playMusicRepeat);
		return 0;
	}
	
	/**
	 * Either file may be empty and is then not checked; -2 and -3 flag a missing audio file or
	 * music file respectively.
	 */
	public int playAudioMusic(String audioFile, long audioStartPosMS, double audioVolume,
			String musicFile, long musicStartPosMS, double musicVolume) {
		
		if (!inited) {
			initAudioPlayerFS();
		}
		
		if (!TextUtils.isEmpty(audioFile) && !MediaFileUtils.checkFileExists(audioFile))
			return -2;
		
		if (!TextUtils.isEmpty(musicFile) && !MediaFileUtils.checkFileExists(musicFile))
			return -3;
		
		runPlayAudioMusicThread(audioFile, audioStartPosMS, audioVolume, musicFile, musicStartPosMS, musicVolume);
		return 0;
	}
	
	public void stopAudioImmediately() {
		isFinished = true;
	}
	
	/**
	 * Joins both workers and so blocks until they end. The audio-music worker exits only through
	 * isFinished, so stopAudioImmediately has to come first.
	 */
	public void stopAudio() {
		if (mPlayMusicThread != null) {
			try {
				Logger2.d(TAG, "mPlayMusicThread join...");
				mPlayMusicThread.join();
			}
			catch (Exception e) {}
		}
		mPlayMusicThread = null;
		
		if (mPlayAudioMusicThread != null) {
			try {
				Logger2.d(TAG, "mPlayAudioMusicThread join...");
				mPlayAudioMusicThread.join();
			}
			catch (Exception e) {}
		}
		mPlayAudioMusicThread = null;
	}
	
	public void setAudioMusicVolume(double audioVol, double musicVol)
	{
		ffmpegManager.setAudioMusicVolume(audioVol, musicVol);
	}
 
	/**
	 * Releases any previous track before building the new one with the doubled buffer size.
	 */
	private void initMusicAudioTrack() {
		releaseMusicAudioTrack();
		
		mMusicAudioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, 
				44100, 
				12, 
				2, 
				(int)mMinBufSize, AudioTrack.MODE_STREAM);
	}
	
	private void releaseMusicAudioTrack() {
		if (mMusicAudioTrack != null) {
			mMusicAudioTrack.flush();
			// stop is legal only on an initialised track; AudioTrack throws IllegalStateException
			// otherwise.
			if (mMusicAudioTrack.getState() == AudioTrack.STATE_INITIALIZED)
				mMusicAudioTrack.stop();
			mMusicAudioTrack.release();
			mMusicAudioTrack = null;
		}
	}
	
	private void runPlayMusicThread(final String musicFile, final double musicSpeed, final long playMusicInpoint, final long playStreamPosition, final boolean playMusicRepeat) { 
		
		isFinished = false;
		mPlayMusicThread = new Thread(new Runnable() {
			@Override
			public void run() {
				long abandonStartPos = 0;
				final String model = android.os.Build.MODEL;
				
				// The decoder is set up on the worker thread, before the first chunk is read.
				ffmpegManager.initPlayAudio(musicFile, musicSpeed, (int)mMinBufSize, playMusicInpoint, playMusicRepeat);
				
				// Chooses the start offset passed to resetStartTime: -300000 for buffers over
				// 30000 bytes or for device models listed in AudioOffsetListConfig, otherwise 0.
				if(mMinBufSize > 30000 || AudioOffsetListConfig.has(model)){
					abandonStartPos = -300000;
					Log.i("LiveStreamPlayer1", "offsetTime = -300000;");
				}else {
					abandonStartPos = 0;
				}
				try {
					mFaceBeautyManager.resetStartTime(playMusicInpoint - playStreamPosition, abandonStartPos);
					// Starting index into volumeTaps; for example, an in-point 1670 ahead of the
					// stream position gives 1670 / 16.7 = 100.
					currentVolumeIndex = (float)(playMusicInpoint - playStreamPosition) * 1.0f / 16.7f;
					byte[] musicPcmBuffer = ffmpegManager.playAudioSamples();
					long playedDataLength = 0;
					if (musicPcmBuffer != null && musicPcmBuffer.length > 0) {
						playedDataLength += musicPcmBuffer.length;
						if (enableVibe.get()) {
							calculateAudioAndUpdate(musicPcmBuffer,(float)musicSpeed);
						}
						if (mMusicAudioTrack != null && inited) {
							// The first chunk is written before play, so the track already has
							// data queued when playback begins.
							mMusicAudioTrack.write(musicPcmBuffer, 0, musicPcmBuffer.length);
						}
					}
					mFaceBeautyManager.setPlayLength(playedDataLength);
					if (mMusicAudioTrack != null && inited) {
						mMusicAudioTrack.play();
					}
					while (!isFinished) {
						musicPcmBuffer = ffmpegManager.playAudioSamples();
						Log.i("LiveStreamPlayer1", "playAudioSamples ******");
						// A null or empty chunk means the decoder is exhausted, and it ends
						// playback even without a stop call.
						if (musicPcmBuffer == null || musicPcmBuffer.length <= 0) {
							Logger2.w(TAG, "Play music end!");
							break;
						}
						if (enableVibe.get() && !isFinished) {
							calculateAudioAndUpdate(musicPcmBuffer,(float)musicSpeed);
						}
						if (mMusicAudioTrack != null && inited) {
							mMusicAudioTrack.write(musicPcmBuffer, 0, musicPcmBuffer.length);
						}
						playedDataLength += musicPcmBuffer.length;
						mFaceBeautyManager.setPlayLength(playedDataLength);
					}
					Log.i("LiveStreamPlayer1", "isFinished = true");
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Reached after a normal end, a stop, or an exception; the completion callback
				// runs on this worker thread.
				ffmpegManager.uninitPlayAudio();	
				isProvidedFromServer = false;
				if (mCompletionCallback != null) {
					mCompletionCallback.onComplete();
				}
			}
		});
		
		mPlayMusicThread.start();
	}

	private void calculateAudioAndUpdate(byte[] bytes , float musicSpeed) {
		int i;
		if (!isProvidedFromServer) {
			// The RMS path needs flipAudioVolumeInfo, which is created only by setEnableVibe.
			ByteBuffer bb = ByteBuffer.wrap(bytes);
			// 计算RMS
			FloatBuffer rmsBuffer = flipAudioVolumeInfo.calculateRMS(bb);
			for (i = 0; i < rmsBuffer.limit(); i++) {
				rmsArray[i] = rmsBuffer.get();
			}
			if (enableVibe.get() && !isFinished) {
				FaceBeautyManager.getInstance().updateVolumeTaps(rmsArray, rmsBuffer.limit());
			}
		} else {
			// 176400 = 44100Hz * 2 声道 * 2 字节
			float length = 1.0f * bytes.length / 176400.0f * 1000  * musicSpeed / 16.7f;
			for (i = 0; i < length; i++) {
				// Copying stops once the read position passes the end of volumeTaps.
				if ((currentVolumeIndex + i) < volumeTaps.length) {
					rmsArray[i] = volumeTaps[(int)(currentVolumeIndex + i)];
				} else {
					break;
				}
			}
			currentVolumeIndex += length;
			if (enableVibe.get() && !isFinished) {
				FaceBeautyManager.getInstance().updateVolumeTaps(rmsArray, (int)length);
			}
		}
	}
	
	private void runPlayAudioMusicThread(final String audioFile, final long audioStartPosMS, final double audioVolume,
			final String musicFile, final long musicStartPosMS, final double musicVolume) {
		
		isFinished = false;
		mPlayAudioMusicThread = new Thread(new Runnable() {
			@Override
			public void run() {
				// A non-zero init result tears the decoder down and ends the thread without
				// touching the track.
				if (ffmpegManager.initPlayAudioMusic(audioFile, audioStartPosMS, audioVolume, musicFile, musicStartPosMS, musicVolume) != 0) {
					ffmpegManager.uninitPlayAudioMusic();
					return;
				}
				
				try {
					byte[] musicPcmBuffer = ffmpegManager.playAudioMusicSamples();
					if (musicPcmBuffer != null && musicPcmBuffer.length > 0) {
						if (mMusicAudioTrack != null && inited) {
							mMusicAudioTrack.write(musicPcmBuffer, 0, musicPcmBuffer.length);
						}
					}
					
					if (mMusicAudioTrack != null && inited) {
						mMusicAudioTrack.play();
					}
					
					while (!isFinished) {
						musicPcmBuffer = ffmpegManager.playAudioMusicSamples();
						// Empty chunks do not end this loop; it keeps polling the decoder until
						// isFinished is set.
						if (musicPcmBuffer != null && musicPcmBuffer.length > 0) {
							if (mMusicAudioTrack != null && inited) {
								mMusicAudioTrack.write(musicPcmBuffer, 0, musicPcmBuffer.length);
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				ffmpegManager.uninitPlayAudioMusic();
			}
		});
		
		mPlayAudioMusicThread.start();
	}

	/**
	 * Returns the live flag that the worker reads, so changes made through it take effect
	 * mid-playback.
	 */
	public AtomicBoolean getEnableVibe() {
		return enableVibe;
	}

	public void setEnableVibe(Boolean enableVibe) {
		// The RMS helper is created the first time vibe is enabled and is kept afterwards.
		if (enableVibe && flipAudioVolumeInfo == null) {
			flipAudioVolumeInfo = new FlipAudioVolumeInfo();
			flipAudioVolumeInfo.configure(44100, 2);
		}
		this.enableVibe.set(enableVibe);
	}

	/**
	 * Returns false for a null or empty path, a missing file, or any exception raised while
	 * checking.
	 */
	public boolean fileIsExists(String strFile)
	{
		if (TextUtils.isEmpty(strFile)) {
			return false;
		}
		try
		{
			File f=new File(strFile);
			if(!f.exists())
			{
				return false;
			}
			
		}
		catch (Exception e)
		{
			return false;
		}
		
		return true;
	}
	
}
