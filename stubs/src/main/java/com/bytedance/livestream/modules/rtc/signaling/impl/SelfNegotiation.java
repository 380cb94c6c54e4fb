// Stand-in for the live-stream SDK's SelfNegotiation.
package com.bytedance.livestream.modules.rtc.signaling.impl;

public class SelfNegotiation {
}
