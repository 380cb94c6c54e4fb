// Stand-in for the live-stream SDK's ISignalInterface.
package com.bytedance.livestream.modules.rtc.signaling.interfaces;

public interface ISignalInterface {
}
