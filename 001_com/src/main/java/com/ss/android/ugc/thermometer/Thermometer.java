package com.ss.android.ugc.thermometer;

import java.util.Map;

/**
 * Short entry point to ThermometerManager for timing a block of code.
 */
public final class Thermometer {

    private Thermometer() {
    }

    public static void measureFunction(Runnable function, String tag, String message, Map<String, String> args) {
        ThermometerManager.measureFunction(function, tag, message, args);
    }
}
