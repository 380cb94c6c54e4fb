/*
 * Mutable pair of a single effect and the exception raised while producing it; nothing here
 * rejects null for either, and setters allow changing them after construction.
 */
package com.ss.android.ugc.effectmanager.task.result;

import com.ss.android.ugc.effectmanager.model.Effect;

public class EffectTaskResult {
    private Effect effect;

    private Exception exception;

    public EffectTaskResult(Effect effect, Exception exception) {
        this.effect = effect;
        this.exception = exception;
    }

    public Exception getException() {
        return exception;
    }

    public Effect getEffect() {
        return effect;
    }

    public void setException(Exception exception) {
        this.exception = exception;
    }

    public void setEffect(Effect effect) {
        this.effect = effect;
    }
}
