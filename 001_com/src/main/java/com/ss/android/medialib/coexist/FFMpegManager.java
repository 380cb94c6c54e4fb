/*
 * Wraps one FFMpegInvoker behind a process-wide singleton, forwarding most calls straight to it
 * and filling in default arguments for the shorter overloads. Several features come as init, read
 * and uninit groups on the invoker, such as initVideoToGraph, the thumbnail calls and
 * uninitVideoToGraph, which video2Gif itself opens and closes around a single read. The GIF and
 * WebP conversions instead build ffmpeg command lines and run them through
 * FFMpegMainInvoker.ffmpegMainRun, passing input paths through base64EncodePath first. The mixing
 * methods first resample music or clips into temporary WAV files named from a caller-given path
 * prefix, then hand those paths to the invoker's mixer.
 */
package com.ss.android.medialib.coexist;

import android.text.TextUtils;

import com.ss.android.medialib.coexist.audioeffect.EqualizerParams;
import com.ss.android.medialib.coexist.audioeffect.ReverbParams;
import com.ss.android.medialib.coexist.log.Logger2;
import com.ss.android.medialib.coexist.model.CoverInfo;
import com.ss.android.medialib.coexist.model.DRCParams;
import com.ss.android.medialib.coexist.utils.ImageUtils;

import java.io.File;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * 该类为FFMpegInvoker的java接口类
 */
public class FFMpegManager {
	/**
	 * Argument bundle for rencodeFile(RencodeParams) and rencodeAndSplitFile. The defaults are
	 * 3000 for minDurationInMs and -1 for width, height and quality, the same values the
	 * positional rencodeFile overloads pass. speed, isCPUEncode and encoderListener are read only
	 * by rencodeAndSplitFile.
	 */
	public static class RencodeParams {
		public String readfrom = "";
		public String saveto = "";
		public String outputWav = "";
		public long inpoint;
		public long outpoint;
		public int screenWidth;
		public boolean fullScreen;
		public int pos;
		public String userDevice = "";
		public int rotateAngle;
		public String comment = "";
		public float speed = 1;
		public boolean fullFrame;
		public int minDurationInMs = 3000;
		public int width = -1;
		public int height = -1;
		public int quality = -1;
		/**是否使用软编码*/
		public boolean isCPUEncode = true;
		public EncoderListener encoderListener;
	}

	/**
	 * Passed field by field to invoker.photo2Mp4 by photo2Mp4. Only interval has a non-default
	 * initial value (2); the other fields start as null, 0 or false unless the caller sets them.
	 */
	public static class PhotoToMp4Params {
		public String[] inputImages;
		public String outputVideo;
		public String outputAudio;
		public String metaData;
		public int[] resolution;
		public int interval = 2;
		public long maxDurationInMs;
		public boolean fadeInFadeOutEnabled;
		public int scaleType;
	}

	/**
	 * The one native wrapper every forwarding method goes through. Because the manager is a
	 * singleton, all callers in the process use this same object.
	 */
	private FFMpegInvoker invoker = new FFMpegInvoker();

	/**
	 * Declared volatile so a thread that reads a non-null instance also sees the fully constructed
	 * manager.
	 */
	private static volatile FFMpegManager instance = null;

	/**
	 * 单例模式获取实例对象
	 */
	public static FFMpegManager getInstance() {
		// Creation happens under the class lock, so at most one FFMpegManager is built even when
		// several threads race on the first call.
		synchronized (FFMpegManager.class) {
			if (instance == null) {
				synchronized (FFMpegManager.class) {
					if (instance == null) {
						instance = new FFMpegManager();
					}
				}
			}
		}
		return instance;
	}

	public int initFirstFrame(int width, int isHevcDeco) {
		return invoker.initFirstFrame(width, isHevcDeco);
	}

	public int[] getFirstFrame(String path) {
		return invoker.getFirstFrame(path);
	}

	public int uninitFirstFrame() {
		return invoker.uninitFirstFrame();
	}

	public int[] initVideoToGraph(String path) {
		// Passes -1 for both width and mirror. video2Gif uses this overload and reads index 2 of
		// the returned array as the video height.
		return invoker.initVideoToGraph(path, -1, -1);
	}

	public int[] initVideoToGraph(String path, int Width, int mirror) {
		return invoker.initVideoToGraph(path, Width, mirror);
	}

	public int[] getOldFrameThumbnail(int msec) {
		// Uses seek mode 1, the same default that getFrameThumbnail(msec) applies.
		return invoker.getOldFrameThumbnail(msec, 1);
	}

	public int[] getOldFrameThumbnail(int msec, int seekMode) {
		return invoker.getOldFrameThumbnail(msec, seekMode);
	}

	public int[] getFrameThumbnail(int msec) {
		// Chains through the overloads: (msec) becomes (msec, 1), which becomes (msec, 1, false)
		// before reaching the invoker.
		return getFrameThumbnail(msec, 1);
	}

	public int[] getFrameThumbnail(int msec, int seekmode) {
		return getFrameThumbnail(msec, seekmode, false);
	}

	public int[] getFrameThumbnail(int msec, int seekmode, boolean isForceDecode) {
		return invoker.getFrameThumbnail(msec, seekmode, isForceDecode);
	}

	public void stopGetFrameThumbnail() {
		invoker.stopGetFrameThumbnail();
	}

	public int uninitVideoToGraph() {
		return invoker.uninitVideoToGraph();
	}

	public int isCanImport(String path) {
		return invoker.isCanImport(path);
	}

	public int checkMp3File(String path) {
		return invoker.checkMp3File(path);
	}

	public int[] getCover(int width) {
		return invoker.getCover(width);
	}

	public int checkAudioFile(String path) {
		return invoker.checkAudioFile(path);
	}

	public int checkVideoFile(String path) {
		return invoker.checkVideoFile(path);
	}

	public int rencodeFile(String readfrom, String saveto, String outputWav, long inpoint, long outpoint, int screenWidth, String userDevice,
			int rotateAngle, String comment) {
		// Forwards full-screen flag 0 and pos 0, fullFrame false, a 3000 ms minimum duration, and
		// -1 for width, height and quality.
		return invoker.rencodeFileFullScreen(readfrom, saveto, outputWav, inpoint, outpoint, screenWidth, 0, 0, userDevice, rotateAngle, comment,
				false, 3000, -1, -1, -1);
	}

	public int rencodeFile(String readfrom, String saveto, String outputWav, long inpoint, long outpoint, int screenWidth, String userDevice,
			int rotateAngle, String comment, int minDurationInMs) {
		// Same defaults as the overload above, except that the caller supplies the minimum
		// duration.
		return invoker.rencodeFileFullScreen(readfrom, saveto, outputWav, inpoint, outpoint, screenWidth, 0, 0, userDevice, rotateAngle, comment,
				false, minDurationInMs, -1, -1, -1);
	}

	public int rencodeFile(String readfrom, String saveto, String outputWav, long inpoint, long outpoint, int screenWidth, boolean windowPortrait,
			int pos, String userDevice, String cameraPortrait, String playPortrait, String sdkVersion, String devName, int rotateAngle,
			String comment) {
		// Forwards full-screen flag 1 together with the caller's pos. Every other trailing value
		// matches the first overload.
		return invoker.rencodeFileFullScreen(readfrom, saveto, outputWav, inpoint, outpoint, screenWidth, 1, pos, userDevice, rotateAngle,
				comment, false, 3000, -1, -1, -1);
	}

	public int rencodeFile(RencodeParams params) {
		// The boolean fullScreen becomes the int 1 or 0 that the invoker takes.
		return invoker.rencodeFileFullScreen(params.readfrom, params.saveto, params.outputWav, params.inpoint, params.outpoint,
				params.screenWidth, params.fullScreen ? 1 : 0, params.pos, params.userDevice, params.rotateAngle, params.comment,
				params.fullFrame, params.minDurationInMs, params.width, params.height, params.quality);
	}

	public void setmFFMpagCaller(CutVideoProgressListener cutVideoListener) {
		invoker.setmFFMpagCaller(cutVideoListener);
	}

	public long MusicLength(String path) {
		return invoker.MusicLength(path);
	}

	public int stopReverseVideo() {
		return invoker.stopReverseVideo();
	}

	public int resampleAudioToWav(String filePath, String outputWavFilePath, long inPoint, long outPoint) {
		// Uses stream index -1, which every overload without an explicit stream index also passes.
		return invoker.resampleAudioToWav(filePath, outputWavFilePath, -1, inPoint, outPoint);
	}

	public int resampleCycleAudioToWav(String filePath, String outputWavFilePath, long inPoint, long outPoint) {
		return invoker.resampleCycleAudioToWav(filePath, outputWavFilePath, inPoint, outPoint);
	}

	public int resampleAudioToWav2(String filePath, String outputWavFilePath, long inPoint) {
		return invoker.resampleAudioToWav2(filePath, outputWavFilePath, inPoint);
	}

	public int resampleAudioToWav(String filePath, String outputWavFilePath, long inPoint) {
		// The out point is fixed at 15000 whatever inPoint is. The second mixAudioFile relies on
		// this overload with inPoint 0.
		return invoker.resampleAudioToWav(filePath, outputWavFilePath, -1, inPoint, 15000L);
	}

	public int resampleAudioToWav(String filePath, String outputWavFilePath, int streamIndex, long inPoint, long outPoint) {
		return invoker.resampleAudioToWav(filePath, outputWavFilePath, streamIndex, inPoint, outPoint);
	}

	public int resamplePitchAudioToWav(String filePath, String outputWavFilePath, long inPoint, long outPoint, int pitchShift) {
		return invoker.resamplePitchAudioToWav(filePath, outputWavFilePath, inPoint, outPoint, pitchShift);
	}

	public int resampleEqReverbAudioToWav(String audioPath, String outputWavFilePath, long beginUs, long durationUs,
	                                      ReverbParams reverbParams, EqualizerParams equalizerParams, boolean isOnline) {
		return resampleEqReverbAudioToWav(audioPath, outputWavFilePath, beginUs, durationUs, reverbParams, equalizerParams, isOnline, null);
	}

	public int resampleEqReverbAudioToWav(String audioPath, String outputWavFilePath, long beginUs, long durationUs,
	                                      ReverbParams reverbParams, EqualizerParams equalizerParams, boolean isOnline, DRCParams drcParams) {
		// A missing reverb setting aborts with -1 before any native work. A missing equalizer
		// setting is replaced by the NONE preset, so the native call always gets both parameter
		// strings.
		if (reverbParams == null) {
			return -1;
		} else {
			if (equalizerParams == null) {
				equalizerParams = EqualizerParams.EqualizerPreset.NONE;
			}
		}
		// drcParams goes to DRCParams.toArray as given, including the null that the seven-argument
		// overload passes.
		return invoker.resampleEqReverbAudioToWav(audioPath, outputWavFilePath, beginUs, durationUs, reverbParams.getParamsAsString(), equalizerParams.getParamsAsString(), isOnline, DRCParams.toArray(drcParams));
	}

	public int createBlackMp4(String path, int width, int height, int durationInMs) {
		return invoker.createBlackMp4(path, width, height, durationInMs);
	}

	public CoverInfo getFrameCover(String path, int timeMs, int mirror, int widthheight) {
		return invoker.getFrameCover(path, timeMs, mirror, widthheight, 1);
	}

	public int getVideoDurationMs(String path) {
		return invoker.getVideoDuration(path);
	}

	public int[] initVideoToCover(String path) {
		return invoker.initVideoToCover(path);
	}

	public int uninitVideoToCover() {
		return invoker.uninitVideoToCover();
	}

	public int[] getAVInfo(String path) {
		// An empty path returns the one-element array {-1} without calling native code. A null
		// path throws NullPointerException here because isEmpty is called on it.
		if (path.isEmpty()) {
			return new int[] { -1 };
		}
		return invoker.nativeGetAVInfo(path);
	}

	public int photo2Mp4(PhotoToMp4Params options) {
		int ret = invoker.photo2Mp4(options.inputImages, options.outputVideo, options.outputAudio, options.metaData, options.resolution,
				options.interval, options.maxDurationInMs, options.fadeInFadeOutEnabled, options.scaleType);
		return ret;
	}

	public int video2Gif(GifParams params) {
		// First of two ffmpeg passes: it samples the video at params.fps, scales it to gifWidth
		// with height -1 to keep the aspect ratio, and writes a palette image to tempPngPath. The
		// second pass runs only if this one returns 0.
		String cmdPal = "ffmpeg -y -i %s -vf fps=%d,scale=%d:-1:flags=lanczos,palettegen %s";
		int ret = FFMpegMainInvoker.ffmpegMainRun(String.format(Locale.US, cmdPal, FFMpegMainInvoker.base64EncodePath(params.videoPath), params.fps,
				params.gifWidth, params.tempPngPath));
		if (ret == 0) {
			// Opens a graph session only to read the height at index 2, falling back to 540 when
			// the array is null, and closes it at once.
			int[] videoInfo = getInstance().initVideoToGraph(params.videoPath);
			int videoHeight = videoInfo != null ? videoInfo[2] : 540;
			getInstance().uninitVideoToGraph();
			// The watermark size is looked up even when waterMarkPath is empty; a null result
			// falls back to a width of 278.
			int[] imageInfo = ImageUtils.getImageSize(params.waterMarkPath);
			int stickerWidth = imageInfo != null ? imageInfo[0] : 278;
			// Scales the sticker with the video height relative to 540. For example, a 1080-high
			// video gives ratio 2.0 and turns 278 into 556, while a 720-high video gives about
			// 1.333 and truncates 370.67 to 370.
			float ratio2 = videoHeight / 540f;
			stickerWidth = (int) (stickerWidth * ratio2);
			String cmd = "";
			// Without a watermark, input 0 is the video and input 1 is the palette, which
			// paletteuse reads as [1:v]. setpts is printed with %f under Locale.US, so 0.4 becomes
			// "0.400000" with a dot decimal separator.
			if (TextUtils.isEmpty(params.waterMarkPath)) {
				// 无水印
				cmd = String.format(Locale.US,
						"ffmpeg -y -i  %s -i %s -filter_complex setpts=%f*PTS,fps=%d,scale=%d:-1:flags=lanczos[x];[x][1:v]paletteuse %s",
						FFMpegMainInvoker.base64EncodePath(params.videoPath), FFMpegMainInvoker.base64EncodePath(params.tempPngPath), params.setpts, params.fps, params.gifWidth,
						params.outputPath);
			} else {
				// 有水印
				if (!new File(params.videoPath).exists()) {
					// The existence checks apply only when a watermark is used: -3 means the video
					// file is absent and -2 means the watermark file is absent.
					return -3;
				}
				if (!new File(params.waterMarkPath).exists()) {
					return -2;
				}
				// Inputs are video 0, watermark 1 and palette 2. The watermark is scaled to
				// stickerWidth, overlaid waterMarkXMargin from the left and waterMarkYBottomMargin
				// above the bottom edge (y = H-h-margin), and the combined frame is then scaled to
				// gifWidth. Only input paths are base64-encoded; outputPath is inserted as given.
				cmd = String.format(
						Locale.US,
						"ffmpeg -y -i  %s -i %s -i %s -filter_complex [1:v]scale=%d:-1[o1];[0:v]setpts=%f*PTS,fps=%d[o0];[o0][o1]overlay=x=%d:y=H-h-%d,scale=%d:-1:flags=lanczos[x];[x][2:v]paletteuse %s",
						FFMpegMainInvoker.base64EncodePath(params.videoPath), FFMpegMainInvoker.base64EncodePath(params.waterMarkPath), FFMpegMainInvoker.base64EncodePath(params.tempPngPath),
						stickerWidth, params.setpts, params.fps, params.waterMarkXMargin, params.waterMarkYBottomMargin, params.gifWidth,
						params.outputPath);
			}
			ret = FFMpegMainInvoker.ffmpegMainRun(cmd);
			// The palette file is deleted after the second pass whether that pass succeeded or
			// not.
			new File(params.tempPngPath).delete();
		}
		return ret;
	}

	/**
	 * speedup 加速 video2gif 压缩 逻辑
	 */
	public int video2GifSpeeup(GifParams params) {
		// Single-pass variant: the same height lookup and sticker scaling as video2Gif, but with
		// no palettegen or paletteuse step. The result code of ffmpegMainRun is returned directly.
		int[] videoInfo = getInstance().initVideoToGraph(params.videoPath);
		int videoHeight = videoInfo != null ? videoInfo[2] : 540;
		getInstance().uninitVideoToGraph();
		int[] imageInfo = ImageUtils.getImageSize(params.waterMarkPath);
		int stickerWidth = imageInfo != null ? imageInfo[0] : 278;
		float ratio2 = videoHeight / 540f;
		stickerWidth = (int) (stickerWidth * ratio2);
		String cmd = "";
		if (TextUtils.isEmpty(params.waterMarkPath)) {
			// 无水印
			cmd = String.format(Locale.US, "ffmpeg -y -i  %s -filter_complex setpts=%f*PTS,fps=%d,scale=%d:-1:flags=lanczos %s", FFMpegMainInvoker.base64EncodePath(params.videoPath),
					params.setpts, params.fps, params.gifWidth, params.outputPath);
		} else {
			// 有水印
			if (!new File(params.videoPath).exists()) {
				return -3;
			}
			if (!new File(params.waterMarkPath).exists()) {
				return -2;
			}
			cmd = String.format(
					Locale.US,
					"ffmpeg -y -i  %s -i %s -filter_complex [1:v]scale=%d:-1[o1];[0:v]setpts=%f*PTS,fps=%d[o0];[o0][o1]overlay=x=%d:y=H-h-%d,scale=%d:-1:flags=lanczos %s",
					FFMpegMainInvoker.base64EncodePath(params.videoPath), FFMpegMainInvoker.base64EncodePath(params.waterMarkPath), stickerWidth, params.setpts, params.fps,
					params.waterMarkXMargin, params.waterMarkYBottomMargin, params.gifWidth, params.outputPath);
		}
		int ret = FFMpegMainInvoker.ffmpegMainRun(cmd);
		new File(params.tempPngPath).delete();
		return ret;
	}

	/**
	 * Defaults: setpts 0.4 multiplies timestamps so playback runs 2.5 times faster, frames are
	 * sampled at 8 fps, and the GIF is 180 wide with its height derived from the aspect ratio.
	 */
	public static class GifParams {
		public String videoPath;
		public String waterMarkPath;
		public int waterMarkYBottomMargin;
		public int waterMarkXMargin;
		public String tempPngPath;
		public float setpts = 0.4f;
		public int fps = 8;
		public int gifWidth = 180;
		public String outputPath;
	}

	public int rencodeAndSplitFile(RencodeParams params) {
		// The encoder drain wait timeout is 0 while the split re-encode runs and is set to 5000
		// once the call returns.
		AvcEncoder.setDrainWaitTimeout(0);

		// Unlike rencodeFile(RencodeParams), this call also forwards speed, the CPU-encode flag
		// and the encoder listener.
		int ret = invoker.rencodeAndSplitFile(params.readfrom, params.saveto, params.outputWav, params.inpoint, params.outpoint,
				params.screenWidth, params.fullScreen ? 1 : 0, params.pos, params.userDevice, params.rotateAngle, params.comment,
				params.speed, params.fullFrame, params.isCPUEncode, params.minDurationInMs, params.width, params.height, params.quality, params.encoderListener);
		AvcEncoder.setDrainWaitTimeout(5000);
		return ret;
	}

	public int addReverseVideo(String readfrom, String saveto) {
		return invoker.addReverseVideo(readfrom, saveto);
	}

	public int addFastReverseVideo(String readfrom, String saveto) {
		return invoker.addFastReverseVideo(readfrom, saveto);
	}

	public long getPlayTimeMs() {
		return invoker.getPlayTimeMs();
	}

	public long getPlayBufferDelayInUs() {
		return invoker.getPlayBufferDelayInUs();
	}

	public int initPlayAudio(String audioPath, int startTimeMs, int durationMs, double volume, int playFlag, long streamIndex, boolean muted,
			int startOffsetMs) {
		return invoker.initPlayAudio(audioPath, startTimeMs, durationMs, volume, playFlag, streamIndex, muted, startOffsetMs);
	}

	public int uninitPlayAudio() {
		return invoker.uninitPlayAudio();
	}

	public byte[] playAudioSamples() {
		return invoker.playAudioSamples();
	}

	public int initPlayAudioMusic(String audioPathA, long startTimeMsA, double volumeA, String audioPathB, long startTimeMsB, double volumeB) {
		return invoker.initPlayAudioMusic(audioPathA, startTimeMsA, volumeA, audioPathB, startTimeMsB, volumeB);
	}

	public int setAudioMusicVolume(double volumeA, double volumeB) {
		return invoker.setAudioMusicVolume(volumeA, volumeB);
	}

	public int uninitPlayAudioMusic() {
		return invoker.uninitPlayAudioMusic();
	}

	public byte[] playAudioMusicSamples() {
		return invoker.playAudioMusicSamples();
	}

	public int replaceClipCheck(String clipPath, int replaceStart) {
		return invoker.replaceClipCheck(clipPath, replaceStart);
	}

	public int replaceClip(String path, String clipPath, String backgroundPath, int replaceStart, int frameRate) {
		return invoker.replaceClip(path, clipPath, backgroundPath, replaceStart, frameRate);
	}

	public int mixAudioFile(String videoPath, String avPath, double videoVolume, String backgroundMusicPath, double backgroundMusicVolume,
			long inPoint, String outPath, long outPoint) {
		String bgmWavPath = "";
		String alignVideoPath = "";
		double volumn1 = 0.0;
		double volumn2 = 0.0;
		// Case selection: with music, the music is resampled to WAV first; with only an original
		// audio path, no music WAV is made; with neither, the call returns -1 without mixing.
		if (null != backgroundMusicPath && backgroundMusicPath.length() != 0) {
			// The suffix is appended to the path directly, so "/a/v.mp4" yields "/a/v.mp4tmp.wav"
			// next to the video.
			bgmWavPath = videoPath + "tmp.wav";
			resampleAudioToWav(backgroundMusicPath, bgmWavPath, inPoint, outPoint);
		} else if (null != avPath && avPath.length() != 0) {
			alignVideoPath = "";
		} else {
			return -1;
		}

		// With an original audio path, it is mixed at videoVolume against the music WAV at
		// backgroundMusicVolume. Otherwise the music WAV becomes the main track at the music
		// volume, and the second track is an empty path at volume 0.
		if (null != avPath && avPath.length() != 0) {
			alignVideoPath = avPath;
			volumn1 = videoVolume;
			volumn2 = backgroundMusicVolume;
		} else {
			// 无原声时背景音乐作为主音轨
			alignVideoPath = bgmWavPath;
			bgmWavPath = "";
			volumn1 = backgroundMusicVolume;
			volumn2 = 0.0;
		}

		return invoker.mixAudioFile(alignVideoPath, volumn1, bgmWavPath, volumn2, outPath);
	}

	public int mixAudioFile(String tempDirPath, String originWavPath, double videoVolume,
	                        String backgroundMusicPath, double backgroundMusicVolume, String outPath) {
		String bgmWavPath = "";
		// tempDirPath is concatenated with no separator, so it must end in one for the file to
		// land inside the directory: "/tmp/" gives "/tmp/tmp.wav". The music is resampled from 0
		// through the fixed 15000 out point of the three-argument overload.
		if (null != backgroundMusicPath && backgroundMusicPath.length() != 0) {
			bgmWavPath = tempDirPath + "tmp.wav";
			resampleAudioToWav(backgroundMusicPath, bgmWavPath, 0L);
		}

		// When there is no music, bgmWavPath stays empty and is still passed, at
		// backgroundMusicVolume.
		return invoker.mixAudioFile(originWavPath, videoVolume, bgmWavPath, backgroundMusicVolume, outPath);
	}

	/**
	 * 先裁剪音乐片段, 然后在混音, 不循环
	 * @param videoPath        视频路径
	 * @param avPath           原声路径
	 * @param videoVolume      原声音量
	 * @param backgroundMusicPath       背景音乐路径
	 * @param backgroundMusicVolume     背景音乐音量
	 * @param wavAudioPath     混音后文件路径
	 * @param clipDuration     音乐裁剪时长
	 */
	public int mixAudioFileWithoutCycle(String videoPath, String avPath, double videoVolume,
			String backgroundMusicPath, double backgroundMusicVolume, String wavAudioPath, long clipDuration) {
		String bgmWavPath = "";
		// 截取音乐
		if (null != backgroundMusicPath && backgroundMusicPath.length() != 0) {
			// The music is cut from 0 to clipDuration without looping, using stream index -1, and
			// the file is named by appending "tmp.wav" to videoPath.
			bgmWavPath = videoPath + "tmp.wav";
			resampleAudioToWav(backgroundMusicPath, bgmWavPath, 0L, clipDuration);
		}

		return invoker.mixAudioFile(avPath, videoVolume, bgmWavPath, backgroundMusicVolume, wavAudioPath);
	}

	/**
	 * @param outPath
	 *            保存路径
	 * @param videoVolume
	 *            原声volume
	 * @param nativeAudioPaths
	 *            音频路径数组
	 * @param nativeAudioStartTimeMs
	 *            音频开始时间数组
	 * @param nativeAudioAddVolume
	 *            音频叠加volume
	 */
	public int mixAudioFiles(String tempDirPath, String outPath, double videoVolume, String[] nativeAudioPaths, int[] nativeAudioStartTimeMs,
			double nativeAudioAddVolume, String extraCMD, long durationInMS) {
		// wavPaths starts as a copy of the input paths. It is overwritten with temporary WAV paths
		// only when both arrays are non-empty and of equal length.
		String wavPaths[] = new String[nativeAudioPaths.length];
		for (int i = 0; i < nativeAudioPaths.length; i++) {
			wavPaths[i] = nativeAudioPaths[i];
		}
		if (null != nativeAudioPaths && nativeAudioPaths.length != 0 && nativeAudioStartTimeMs.length != 0
				&& nativeAudioPaths.length == nativeAudioStartTimeMs.length) {
			for (int i = 0; i < nativeAudioPaths.length; i++) {
				// One file per clip, named by index: with tempDirPath "/tmp/" and i = 1 the file
				// is "/tmp/tmp_1.wav".
				wavPaths[i] = tempDirPath + "tmp_" + i + ".wav";
				int ret = resampleAudioToWav2(nativeAudioPaths[i], wavPaths[i], 0L);
				// A failed resample is only logged; the loop goes on and that index keeps its
				// temporary path.
				if (ret != 0) {
					Logger2.e("FFMpegManager", "resampleAudioToWav2 failed.");
				}
			}
		} else {
			// On a length mismatch or empty input, null is passed so the mixer gets no extra
			// clips.
			wavPaths = null;
		}
		return invoker.mixAudioFiles(outPath, videoVolume, wavPaths, nativeAudioStartTimeMs, nativeAudioAddVolume, extraCMD);
	}

	/**
	 * Formats milliseconds as HH:MM:SS.mmm by subtracting whole larger units. For example, 3723004
	 * gives 1 hour, 62-60=2 minutes, 3723-3720=3 seconds and 4 ms, so "01:02:03.004". Hours are
	 * not capped, so values of 100 hours or more print with more digits.
	 */
	private static String formatTime(int timestampmill) {
		return String.format(Locale.ENGLISH, "%02d:%02d:%02d.%03d", TimeUnit.MILLISECONDS.toHours(timestampmill),
				TimeUnit.MILLISECONDS.toMinutes(timestampmill) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(timestampmill)),
				TimeUnit.MILLISECONDS.toSeconds(timestampmill) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(timestampmill)),
				timestampmill - TimeUnit.SECONDS.toMillis(TimeUnit.MILLISECONDS.toSeconds(timestampmill)));
	}

	/**
	 * 裁剪mp4并转为webp
	 */
	public int cutMp4AndToWebp(String inputVideo, String outputWebp, int cutStartTime, int duration, int scaleWidth,
			int scaleHeight, int fps,ProgressListener progressInterface) {
		// Only the input path is base64-encoded; outputWebp is appended as given.
		inputVideo = FFMpegMainInvoker.base64EncodePath(inputVideo);
		StringBuilder commandBuilder = new StringBuilder();
		// -accurate_seek参数要放在-i 的前面
		commandBuilder.append("ffmpeg -accurate_seek ");
		commandBuilder.append(" -i ").append(inputVideo);
		// Because -ss and -t follow -i, they are applied as output options: the cut starts at
		// cutStartTime and lasts duration, both in milliseconds, formatted by formatTime.
		commandBuilder.append(" -ss ").append(formatTime(cutStartTime));
		commandBuilder.append(" -t ").append(formatTime(duration));
		commandBuilder.append(" -vf " + "scale=").append(scaleWidth).append(":").append(scaleHeight);
		commandBuilder.append(" -r ").append(fps).append(" ");
		commandBuilder.append(" -loop 0 -y "); // 0 表示无限次循环
		commandBuilder.append(outputWebp);
		return FFMpegMainInvoker.ffmpegMainRun(commandBuilder.toString(),progressInterface);
	}


	/**
	 * 直接使用mp4视频来生成 webp
	 * @param inputMp4 mp4路径
	 * @param outputWebpPath webp路径
	 */
	public int convertMp4ToWebp(String inputMp4, String outputWebpPath, int width, int height,int frameRate, ProgressListener progressListener){
		// Converts the whole input with no cutting. -y is placed before the input so an existing
		// output file is overwritten.
		inputMp4 = FFMpegMainInvoker.base64EncodePath(inputMp4);
		StringBuilder commandBuilder = new StringBuilder();
		commandBuilder.append("ffmpeg ");
		commandBuilder.append(" -y");
		commandBuilder.append(" -i ").append(inputMp4);
		commandBuilder.append(" -vf " + "scale=").append(width).append(":").append(height);
		commandBuilder.append(" -r ").append(frameRate).append(" ");
		commandBuilder.append(" -loop 0 "); // 0 表示无限次循环
		commandBuilder.append(outputWebpPath);
		return FFMpegMainInvoker.ffmpegMainRun(commandBuilder.toString(),progressListener);
	}

	/**
	 * Carried in RencodeParams.encoderListener and passed to the invoker only by
	 * rencodeAndSplitFile.
	 */
	public interface EncoderListener {
		void onChooseEncoder(int encodeType);
	}

	public void setMetaCall(MetaListener meta) {
		// The listener is stored on the shared invoker, so every user of the singleton works with
		// the same registration.
		invoker.setMetaInterface(meta);
	}
}
