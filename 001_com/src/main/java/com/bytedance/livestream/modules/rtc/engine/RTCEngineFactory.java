/*
 * A singleton, created when the class loads, that maps an RTCEngineImplType to an Engine; the
 * AGARO case is the only one mapped, and it hands back AgaroRTCEngine's own singleton instead of
 * building a new engine.
 */
package com.bytedance.livestream.modules.rtc.engine;

import com.bytedance.livestream.modules.rtc.engine.agaro.AgaroRTCEngine;
import com.bytedance.livestream.modules.rtc.engine.interfaces.Engine;

public class RTCEngineFactory {
    private static RTCEngineFactory instance = new RTCEngineFactory();

    public static RTCEngineFactory getInstance() {
        return instance;
    }

    private RTCEngineFactory() {}

    public Engine getRTCEngine(RTCEngineImplType type) {
        return getRTCEngineImpl(type);
    }

    /**
     * Any type other than AGARO falls through and returns null, and a null type throws
     * NullPointerException at the switch, so callers must check the result.
     */
    protected Engine getRTCEngineImpl(RTCEngineImplType type) {
        Engine engine = null;
        switch (type) {
            case AGARO:
                engine = AgaroRTCEngine.getInstance();
                break;
        }

        return engine;
    }
}
