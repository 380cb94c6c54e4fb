/*
 * Eager singleton. Each request builds a new LiveRecorderInterfacesImpl that pairs the given
 * preview scheduler with the audio recorder from getAudioAudioRecordInterfaces.
 */
package com.bytedance.livestream.modules;

import com.bytedance.livestream.modules.audio.AudioRecordImpl;
import com.bytedance.livestream.modules.audio.AudioRecordInterfaces;
import com.bytedance.livestream.modules.video.camera.preview.BytedanceLivePreviewScheduler;

public class LiveRecorderFactory {

    private static LiveRecorderFactory instance = new LiveRecorderFactory() ;

    private LiveRecorderFactory() {
    }

    public static LiveRecorderFactory getInstance(){
        return instance;
    }

    public LiveRecorderInterfaces getRecorderService(BytedanceLivePreviewScheduler previewScheduler){
        AudioRecordInterfaces audioRecorder = getAudioAudioRecordInterfaces();
        // A new service object is made on each call, while the audio recorder is whatever
        // AudioRecordImpl.getInstance returns.
        return new LiveRecorderInterfacesImpl(audioRecorder, previewScheduler);
    }

    protected  AudioRecordInterfaces getAudioAudioRecordInterfaces (){
        return AudioRecordImpl.getInstance();
    }
}
