package com.bytedance.sdk.leak2lark;

import android.content.Context;

/**
 * Entry point of the memory-leak reporter. The leak analyzer is a stand-in in this build: it has
 * no process of its own and reports nothing.
 */
public enum Leak2Lark {
    INST;

    /**
     * True only inside the analyzer's own process, which this build never starts.
     */
    public boolean isInAnalyzerProcess(Context context) {
        return false;
    }
}
