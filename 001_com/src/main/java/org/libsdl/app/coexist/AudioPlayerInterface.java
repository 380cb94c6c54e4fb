/*
 * Contract for supplying playback PCM buffers by presentation time in milliseconds.
 */
package org.libsdl.app.coexist;

public interface AudioPlayerInterface {
        public byte[] playAudioSamples(long currentPtsMs);
        public void stopAudio(long stopPtsMs);
        public void setAudioMinSize(long minSize, long maxSize);
    }
