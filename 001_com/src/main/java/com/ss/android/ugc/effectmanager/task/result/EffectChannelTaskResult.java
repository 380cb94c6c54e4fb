/*
 * Carries the outcome of a channel-list task: the channel on success or the exception on failure.
 * EffectListRepository treats a null exception as success whatever the channel holds.
 */
package com.ss.android.ugc.effectmanager.task.result;

import com.ss.android.ugc.effectmanager.model.EffectChannel;

public class EffectChannelTaskResult {
    private EffectChannel effectChannel;

    private Exception exception;



    public void setException(Exception exception) {
        this.exception = exception;
    }



    public EffectChannel getEffectChannel() {
        return effectChannel;
    }

    public Exception getException() {
        return exception;
    }


    public void setEffectChannel(EffectChannel effectChannel) {
        this.effectChannel = effectChannel;
    }


    public EffectChannelTaskResult(EffectChannel effectChannel, Exception e){
        this.effectChannel=effectChannel;
        this.exception=e;
    }
}
