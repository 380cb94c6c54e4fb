/*
 * Reads the device's audio output properties to decide whether low-latency echo playback is
 * supported and how many frames an audio buffer should hold. Sample rate and frames per buffer
 * come from AudioManager properties on API 17 and up, with 44100 Hz and 1024 frames as fallbacks.
 * Buffer sizes use the native frames per buffer when low latency is available and otherwise
 * convert the platform's minimum byte size for 16-bit PCM into frames.
 */
package com.ss.android.medialib.coexist.audio;

import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.os.Build;

import com.ss.android.medialib.coexist.logging.Logger2;

/**
 * 可以判断当前设备是否支持AudioEcho,那些设备支持,缓存区的大小
 */
public class AudioEchoHelper {
    private static final String TAG = "AudioEchoHelper";
    //默认一个buffer有多大
    private static final int DEFAULT_FRAMES_PER_BUFFER = 1024;

    private static boolean isSdkAtLeastJellyBeanMr1() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
    }

    private static boolean isSdkAtLeastLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    private final static boolean isLowLatencyAvailable(Context context) {
        return isSdkAtLeastLollipop() && hasLowLatencyFeature(context);
    }

    public static int getLowLatencyFramesPerBuffer(Context context) {
        AudioManager audioManager = getAudioManager(context);
        return getNativeFramesPerBuffer(audioManager);
    }

    /**
     * Returns 1024 below API 17 or when the property is absent; a non-numeric property string
     * makes parseInt throw NumberFormatException.
     */
    private static int getNativeFramesPerBuffer(AudioManager am) {
        int framesPerBuffer = DEFAULT_FRAMES_PER_BUFFER;
        if (isSdkAtLeastJellyBeanMr1()) {
            String output_frames_per_buffer =
                    am.getProperty(AudioManager.PROPERTY_OUTPUT_FRAMES_PER_BUFFER);
            if (output_frames_per_buffer != null) {
                framesPerBuffer = Integer.parseInt(output_frames_per_buffer);
            }
        }
        return framesPerBuffer;
    }

    /**
     * 当前设备是否支持AudioEcho,只有android L 并且每个buffer的帧数
     * 小于默认值的才支持Audio Echo
     */
    public static boolean isSupportAudioEcho(Context context) {
        // Example: on Lollipop with 256 frames per buffer reported the result is true; with 1024,
        // or on an older release, it is false. The low-latency system feature is not checked here.
        return isSdkAtLeastLollipop() && getLowLatencyFramesPerBuffer(context) < DEFAULT_FRAMES_PER_BUFFER;
    }

    private static AudioManager getAudioManager(Context context) {
        return (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    private static int getNativeSampleRate(AudioManager am) {
        String sample_rate_str =
                am.getProperty(AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE);
        int rate = (sample_rate_str == null ? 44100 :
                Integer.parseInt(sample_rate_str));
        return rate;
    }

    public static int getSampleRate(Context context) {
        AudioManager audioManager = getAudioManager(context);
        // Below API 17 the property is not read and 44100 Hz is returned.
        int sample_rate = 44100;
        if (isSdkAtLeastJellyBeanMr1()) {
            sample_rate = getNativeSampleRate(audioManager);
        }
        Logger2.d(TAG, "Sample rate is set to " + sample_rate + " Hz");
        return sample_rate;
    }

    private static boolean hasLowLatencyFeature(Context context) {
        PackageManager pm = context.getPackageManager();
        return pm.hasSystemFeature(PackageManager.FEATURE_AUDIO_LOW_LATENCY);
    }

    private final static int getMinOutputBufferSize(final int sample_rate, final int channel_count) {
        final int min_output_buffs = AudioTrack.getMinBufferSize(sample_rate,
                (channel_count == 1 ? AudioFormat.CHANNEL_OUT_MONO : AudioFormat.CHANNEL_OUT_STEREO),
                AudioFormat.ENCODING_PCM_16BIT);

        // Converts bytes to frames at 2 bytes per sample per channel, so a 7104-byte stereo
        // minimum gives 7104 / 4 = 1776 frames.
        int min_buffer_size_in_frame = min_output_buffs / (2*channel_count);
        return min_buffer_size_in_frame;
    }

    private final static int getMinInputBufferSize(final int sample_rate, final int channel_count) {
        final int min_output_buffs = AudioRecord.getMinBufferSize(sample_rate,
                (channel_count == 1 ? AudioFormat.CHANNEL_IN_MONO : AudioFormat.CHANNEL_IN_STEREO),
                AudioFormat.ENCODING_PCM_16BIT);

        // Same byte-to-frame conversion as the output path, using the recording minimum instead.
        int min_buffer_size_in_frame = min_output_buffs / (2*channel_count);
        return min_buffer_size_in_frame;
    }

    public static int getInputBufferSize(Context context, final int sample_rate, final int channels) {
        AudioManager audioManager = getAudioManager(context);
        // The native size is used only with both Lollipop and the low-latency feature; otherwise
        // the recording minimum for this rate and channel count is used.
        final int frames_per_buffer = isLowLatencyAvailable(context) ? getNativeFramesPerBuffer(audioManager) : getMinInputBufferSize(sample_rate, channels);

        return frames_per_buffer;
    }

    public static int getOutputBufferSize(Context context, final int sample_rate, final int channels) {
        AudioManager audioManager = getAudioManager(context);
        // Unlike the input path, only the low-latency feature is checked, with no API level test.
        final int frames_per_buffer = hasLowLatencyFeature(context) ? getNativeFramesPerBuffer(audioManager) : getMinOutputBufferSize(sample_rate, channels);

        return frames_per_buffer;
    }
}
