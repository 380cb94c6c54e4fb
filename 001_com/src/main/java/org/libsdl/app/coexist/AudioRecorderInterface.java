/*
 * Recorder callbacks: PCM chunks arrive between initWavFile and closeWavFile, with permission and
 * recording-state notices.
 */
package org.libsdl.app.coexist;

public interface AudioRecorderInterface {
        public int addPCMData(byte[] data, int size);
        public void lackPermission();
        public int initWavFile(int sampleRate, int channelCount, double startTime);
        public int closeWavFile(boolean isOk);
        public void recordStatus(boolean isRecord);
    }
