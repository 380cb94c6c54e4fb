/*
 * Captures stereo 16-bit PCM from the microphone through one shared AudioRecord and passes it to
 * an audio pre-processor obtained from Livestream. Callers run initMetaData to build the recorder,
 * then initAudioRecorderProcessor, then start, which launches RecordThread; stop clears the live
 * flag, waits for the thread and releases the recorder. The record thread and the caller share
 * isLive, isPause, audioRecord and recordProcessor. The static SAMPLE_RATE_IN_HZ chosen in
 * initMetaData is the rate that getSampleRate, getAudioBufferSize and the processor setup all
 * report.
 */
package com.bytedance.livestream.modules.audio;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.bytedance.livestream.Livestream;
import com.bytedance.livestream.modules.exception.AudioConfigurationException;
import com.bytedance.livestream.modules.exception.StartLiveException;
import com.bytedance.livestream.modules.utils.ThreadUtils;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/*
 * 操作AudioRecord类，启动录音，关闭录音
 */
public class AudioRecordImpl implements AudioRecordInterfaces {
    private static final String TAG = "AudioRecordImpl";

    private static final int AUDIO_FORMAT = AudioFormat.ENCODING_PCM_16BIT;
    private static final int CHANNEL_CONFIGURATION = AudioFormat.CHANNEL_CONFIGURATION_STEREO;
    /**
     * Passed to ThreadUtils.joinUninterruptibly in stop as the wait limit for RecordThread.
     */
    private static final long AUDIO_RECORD_THREAD_JOIN_TIMEOUT_MS = 2000;
    /**
     * Static and mutable: initMetaData lowers it to 16000 when 44100 Hz fails, so later
     * initMetaData calls start from the lowered rate.
     */
    public static int SAMPLE_RATE_IN_HZ = 44100;

    public static final int WRITE_FILE_FAIL = 9208911;

    //当前音量值
    private int recordVolume = 0;
    private int AUDIO_SOURCE = MediaRecorder.AudioSource.MIC;
    /**
     * Minimum recorder buffer size from getMinBufferSize; the short count is half of it because
     * each 16-bit sample takes two bytes.
     */
    private int bufferSizeInBytes = 0;
    private int bufferSizeInShorts = 0;

    /**
     * Volatile because RecordThread polls these flags while start and stop write them from the
     * caller's thread.
     */
    private volatile boolean isLive = false;
    private volatile boolean isPause = false;
    private Thread recordThread;
    protected AudioRecord audioRecord;

    //录音音频预处理
    private AudioPreProcessor recordProcessor;

    /**
     * Eagerly built singleton; with the constructor protected, other instances can only come from
     * subclasses.
     */
    private static final AudioRecordImpl instance = new AudioRecordImpl();

    protected AudioRecordImpl() {

    }

    public static AudioRecordImpl getInstance() {
        return instance;
    }

    /**
     * Guards only the startRecording call; if another thread holds it, start throws instead of
     * waiting.
     */
    private Lock mAudioRecordLock = new ReentrantLock();

    @Override
    public void initMetaData() throws AudioConfigurationException {
        // Releases any recorder left by an earlier call before a new one is built.
        if (audioRecord != null){
            audioRecord.release();
        }

        try {
            bufferSizeInBytes = AudioRecord.getMinBufferSize(SAMPLE_RATE_IN_HZ, CHANNEL_CONFIGURATION, AUDIO_FORMAT);
            audioRecord = new AudioRecord(AUDIO_SOURCE, SAMPLE_RATE_IN_HZ, CHANNEL_CONFIGURATION, AUDIO_FORMAT, bufferSizeInBytes);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 44.1kHz 初始化失败时回退到 16kHz
        if (audioRecord == null || audioRecord.getState() != AudioRecord.STATE_INITIALIZED){
            try {
                // Rewrites the shared static rate, so getSampleRate and getAudioBufferSize report
                // 16000 from here on.
                SAMPLE_RATE_IN_HZ = 16000;
                bufferSizeInBytes = AudioRecord.getMinBufferSize(SAMPLE_RATE_IN_HZ, CHANNEL_CONFIGURATION, AUDIO_FORMAT);
                audioRecord = new AudioRecord(AUDIO_SOURCE, SAMPLE_RATE_IN_HZ, CHANNEL_CONFIGURATION, AUDIO_FORMAT, bufferSizeInBytes);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Reached when both attempts either threw or produced a recorder not in STATE_INITIALIZED.
        if (audioRecord == null || audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            throw new AudioConfigurationException();
        }
        // Each 16-bit sample is two bytes, e.g. a 3584-byte minimum gives 1792 shorts per read.
        this.bufferSizeInShorts = this.bufferSizeInBytes / 2;
    }

    @Override
    public void start() throws StartLiveException {
        // After stop the recorder is null, so initMetaData must run again before the next start.
        if (audioRecord == null || audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            throw new StartLiveException();
        } else if (mAudioRecordLock.tryLock()) {
            try {
                audioRecord.startRecording();
            } finally {
                mAudioRecordLock.unlock();
            }

            // The flags are set before the thread starts, so its first loop check sees isLive as
            // true.
            this.isLive = true;
            this.isPause = false;
            // RecordThread pushes to recordProcessor, so initAudioRecorderProcessor must have run
            // before this point.
            this.recordThread = new Thread(new RecordThread(), "RecordThread");
            this.recordThread.start();
        } else {
            throw new StartLiveException();
        }
    }

    @Override
    public boolean initAudioRecorderProcessor() {
        recordProcessor = Livestream.getInstance().getAudioRecorder();
        // The second argument equals the sample rate, e.g. 44100, the same value
        // getAudioBufferSize returns; call after initMetaData so that a fallback rate is used.
        recordProcessor.initAudioBufferSize(SAMPLE_RATE_IN_HZ,(int)(1.0f * SAMPLE_RATE_IN_HZ));
        return true;
    }

    @Override
    public void destoryAudioRecorderProcessor() {
        if (recordProcessor != null){
            recordProcessor.destroy();
        }
    }

    @Override
    public int getAudioBufferSize() {
        // (int)(1.0f * rate) is the rate itself: 44100 or 16000.
        return (int) (1.0f * SAMPLE_RATE_IN_HZ);
    }

    @Override
    public void stop() {
        try {
            if (audioRecord != null) {
                // Clearing isLive ends the record loop; the join then waits up to 2000 ms for the
                // loop and its final flush before the recorder is released.
                this.isLive = false;
                this.isPause = false;
                ThreadUtils.joinUninterruptibly(this.recordThread, AUDIO_RECORD_THREAD_JOIN_TIMEOUT_MS);
                this.recordThread = null;

                this.releaseAudioRecord();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void releaseAudioRecord() {
        // AudioRecord.stop throws IllegalStateException on an uninitialized recorder, hence the
        // check; release and nulling still run, so a later stop does nothing.
        if (audioRecord.getState() == AudioRecord.STATE_INITIALIZED) {
            audioRecord.stop();
        }

        audioRecord.release();
        audioRecord = null;
    }

    @Override
    public int getSampleRate() {
        return SAMPLE_RATE_IN_HZ;
    }

    /*
    将录音获得的原始PCM数据，加入audioQueue
     */
    class RecordThread implements Runnable {
        RecordThread() {
        }

        /**
         * Reads whole buffers while isLive holds, pushes each read that returned data to the
         * processor, and flushes the processor once the loop exits.
         */
        @Override
        public void run() {
            //音频数据缓冲区大小
            int bufferSizeInShorts = AudioRecordImpl.this.bufferSizeInShorts;
            //音频数据缓冲区
            short[] audioBuffer = new short[bufferSizeInShorts];
            //计算一次音频数据缓冲区大小，对应的音频时间长度，单位 ms
            int bufferTimeMS = (int) ((long) bufferSizeInShorts * 1000L / (long) AudioRecordImpl.this.getSampleRate());

            while(AudioRecordImpl.this.isLive) {
                boolean isPaused = AudioRecordImpl.this.isPause;
                // Reads are skipped for a pause only when isUnAccom is true; otherwise reading
                // goes on whatever isPause says.
                if(!(isUnAccom && isPaused)) {
                    // AudioRecord.read into a short array returns the count of shorts read or a
                    // negative error code, so the count passed on is in shorts, and zero or error
                    // results are dropped by the check below.
                    int bytesRead = AudioRecordImpl.this.getAudioRecordBuffer(bufferSizeInShorts, audioBuffer);
                    if(bytesRead > 0) {
                        float ratioLimit;
                        if(isUnAccom) {
                            ratioLimit = 32767.0F;
                            float volumeRatio = Math.abs((float)audioBuffer[0]) / ratioLimit;
                            // Maps the first sample only onto 0..9 through 2r - r*r: a sample of
                            // 16384 gives r of about 0.5, then 0.75 * 9 = 6.75, which rounds to 7.
                            recordVolume = Math.round((volumeRatio * 2.0F - volumeRatio * volumeRatio) * 9.0F);
                        }

                        // stop may clear isLive during the blocking read; breaking here keeps that
                        // data from being pushed after stop began.
                        if(!AudioRecordImpl.this.isLive) {
                            break;
                        }

                        //录音数据加入audioQueue
                        recordProcessor.pushAudioBufferToQueue(audioBuffer,bytesRead);
                    }
                }
            }
            // Runs on every loop exit, including the break, so the processor is flushed once per
            // recording session.
            recordProcessor.flushAudioBufferToQueue();
        }
    }

    /**
     * Returns 0 when there is no recorder, which the loop treats as nothing read.
     */
    protected int getAudioRecordBuffer(int bufferSize, short[] buffer) {
        int readSize = 0;
        if(audioRecord != null) {
            readSize = audioRecord.read(buffer, 0, bufferSize);
        }
        return readSize;
    }

    private boolean isUnAccom = false;
}
