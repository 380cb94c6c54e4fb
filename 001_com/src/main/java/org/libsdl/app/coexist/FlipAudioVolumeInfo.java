/*
 * Turns a stream of 16-bit PCM chunks into a loudness envelope with one value per sixtieth of a
 * second of audio. configure must run first, since it sets the bin size, channel count, low-pass
 * filter and smoother that calculateRMS uses. Each calculateRMS call does several things in turn:
 * it appends the chunk (downmixed or duplicated to stereo first), averages each frame to mono,
 * filters it, and takes the RMS of every full bin. It then smooths that RMS and keeps the leftover
 * bytes for the next call. When the static fileWrite flag is set, the filtered signal is also
 * dumped to a file until endOfMusic closes it.
 */
package org.libsdl.app.coexist;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;
import java.nio.channels.FileChannel;

public class FlipAudioVolumeInfo {
    /**
     * Shared by all instances, so a failed open or endOfMusic turns dumping off everywhere.
     */
    private static boolean fileWrite;
    private int binSizeInSamples;
    private FlipAudioFilter filter;
    private FlipSignalSmoother flipSignalSmoother;
    /**
     * Holds unprocessed stereo bytes; between calls its position marks where the next chunk is
     * appended.
     */
    private ByteBuffer audioInBytes = ByteBuffer.allocate(131072);
    private int channelCount;
    private FileChannel fileOutputStream = null;
    FloatBuffer rmsBuffer = FloatBuffer.allocate(64);
    ByteBuffer channelSplitBuffer;
    ShortBuffer channelSplitBufferShort;
    private ByteBuffer audioPCMdump;

    public FlipAudioVolumeInfo() {
        this.channelSplitBuffer = ByteBuffer.allocate(262144).order(ByteOrder.LITTLE_ENDIAN);
        this.channelSplitBufferShort = this.channelSplitBuffer.asShortBuffer();
        if (fileWrite) {
            try {
                this.fileOutputStream = new FileOutputStream("/sdcard/volume.pcm").getChannel();
                this.audioPCMdump = ByteBuffer.allocate(131072);
            } catch (FileNotFoundException e3) {
                fileWrite = false;
            }
        }
    }

    private void convertFloatToShort(float sample) {
        // Scales to 16-bit range and clamps, so 1.0 gives 32768 and is stored as 32767; bytes go
        // low first.
        int x = (int)(32768.0f * sample);
        int value = x > 32767 ? 32767 : x < -32768 ? -32768 : x;
        this.audioPCMdump.put((byte)value);
        this.audioPCMdump.put((byte)(value >> 8));
    }

    public FloatBuffer calculateRMS(ByteBuffer audioIn) {
        if (this.channelCount != 2) {
            ByteBuffer temp = convertToTwoChannelAudio(audioIn, audioIn.remaining());
            this.audioInBytes.put(temp);
        } else {
            this.audioInBytes.put(audioIn);
        }
        ((Buffer) this.audioInBytes).flip();
        ShortBuffer audioInKern = this.audioInBytes.order(ByteOrder.nativeOrder()).asShortBuffer();
        // Counts whole bins of stereo frames: at 48000 Hz a bin is 800 frames, so 10000 bytes give
        // 2500 shorts, 1250 frames and 1 bin.
        int noOfMyBins = (audioInKern.remaining() >> 1) / this.binSizeInSamples;
        // Bytes left after the full bins; in the example above, 10000 - 800*4 = 6800.
        int copySize = this.audioInBytes.remaining() - (((this.binSizeInSamples * noOfMyBins) * 4));
        float previousSample = 0.0f;
        int sampleCount = 0;
        ((Buffer) this.rmsBuffer).clear();
        for (int bins = 0; bins < noOfMyBins; bins++) {
            for (int samples = 0; samples < this.binSizeInSamples; samples++) {
                // Averages left and right into one mono sample in [-1, 1).
                float temp2 = ((audioInKern.get(sampleCount) / 32768.0f) + (audioInKern.get(sampleCount + 1) / 32768.0f)) * 0.5f;
                sampleCount += 2;
                this.filter.update(temp2);
                float filterSignal = this.filter.getValue();
                if (fileWrite) {
                    convertFloatToShort(filterSignal);
                }
                previousSample += filterSignal * filterSignal;
            }
            // Root of the mean squared filtered sample over the bin.
            float rms = ((float) Math.sqrt(previousSample / ((float) this.binSizeInSamples))) % 0.9f;
            float newSample = this.flipSignalSmoother.updateNewValue(rms);
            previousSample = newSample;
            this.rmsBuffer.put(newSample);
        }
        if (fileWrite) {
            try {
                ((Buffer) this.audioPCMdump).flip();
                this.fileOutputStream.write(this.audioPCMdump);
                ((Buffer) this.audioPCMdump).position(0);
                ((Buffer) this.audioPCMdump).limit(this.audioPCMdump.capacity());
            } catch (IOException e) {
            }
        }
        // Moves the unconsumed tail to the front so the next call continues the partial bin.
        System.arraycopy(this.audioInBytes.array(), (this.binSizeInSamples * noOfMyBins) * 4, this.audioInBytes.array(), 0, copySize);
        ((Buffer) this.audioInBytes).position(copySize);
        ((Buffer) this.audioInBytes).limit(131072);
        ((Buffer) this.rmsBuffer).flip();
        return this.rmsBuffer;
    }

    public void configure(int frameRate, int channelCount) {
        // Also sets the filter's sample rate, so calculateRMS cannot run before this call.
        this.binSizeInSamples = frameRate / 60;
        this.channelCount = channelCount;
        this.filter = new FlipAudioFilter(120.0f, frameRate, FlipAudioFilter.PassType.Lowpass, 0.1f);
        this.flipSignalSmoother = new FlipSignalSmoother(0.03f, 0.65f, 0.3f);
    }

    public void endOfMusic() {
        if (fileWrite) {
            try {
                this.fileOutputStream.close();
                fileWrite = false;
            } catch (IOException e) {
            }
        }
    }

    private ByteBuffer convertToTwoChannelAudio(ByteBuffer smallChannelBuffer2, int len) {
        ((Buffer) this.channelSplitBuffer).clear();
        if (this.channelCount == 1) {
            // Mono: each 2-byte sample is written twice, once for left and once for right.
            for (int i = 0; i < len; i += 2) {
                byte temp1 = smallChannelBuffer2.get();
                byte temp2 = smallChannelBuffer2.get();
                this.channelSplitBuffer.put(temp1);
                this.channelSplitBuffer.put(temp2);
                this.channelSplitBuffer.put(temp1);
                this.channelSplitBuffer.put(temp2);
            }
            ((Buffer) this.channelSplitBuffer).flip();
            return this.channelSplitBuffer;
        } else if (this.channelCount == 6) {
            ShortBuffer smallChannelBufferShort = smallChannelBuffer2.asShortBuffer();
            ((Buffer) this.channelSplitBufferShort).clear();
            int len2 = smallChannelBufferShort.limit();
            // Downmix 5.1 to stereo, centre and surround channels mixed in at -3 dB
            for (int i2 = 0; i2 < len2; i2 += 6) {
                int temp12 = (int) (((double) smallChannelBufferShort.get(i2)) + (0.7071d * ((double) (smallChannelBufferShort.get(i2 + 2) + smallChannelBufferShort.get(i2 + 4)))));
                int temp23 = (int) (((double) smallChannelBufferShort.get(i2 + 1)) + (0.7071d * ((double) (smallChannelBufferShort.get(i2 + 2) + smallChannelBufferShort.get(i2 + 5)))));
                if (temp12 > 32767) {
                    temp12 = 32767;
                } else if (temp12 < -32768) {
                    temp12 = -32768;
                }
                if (temp23 > 32767) {
                    temp23 = 32767;
                } else if (temp23 < -32768) {
                    temp23 = -32768;
                }
                this.channelSplitBufferShort.put((short) temp12);
                this.channelSplitBufferShort.put((short) temp23);
            }
            ((Buffer) this.channelSplitBuffer).limit(this.channelSplitBufferShort.position() * 2);
            return this.channelSplitBuffer;
        } else {
            throw new AssertionError("No of audio channels not supported: " + this.channelCount);
        }
    }
}
