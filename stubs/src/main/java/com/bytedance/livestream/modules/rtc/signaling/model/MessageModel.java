// Stand-in for the live-stream SDK's MessageModel.
package com.bytedance.livestream.modules.rtc.signaling.model;

public class MessageModel {
}
