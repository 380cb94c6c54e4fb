package com.ss.android.ugc.live.shortvideo.constants;

/**
 * Class for defining intent constants which may used by outside.
 */
public class IntentConstants {
    /**
     * Private constructor blocks instantiation; only static members belong here.
     */
    private IntentConstants() {
    }
}
