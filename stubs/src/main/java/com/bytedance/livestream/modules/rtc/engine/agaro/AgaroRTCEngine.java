// Stand-in for the live-stream SDK's AgaroRTCEngine.
package com.bytedance.livestream.modules.rtc.engine.agaro;

public class AgaroRTCEngine {
}
