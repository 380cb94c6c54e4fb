// Stand-in for the live-stream SDK's BaseMessage.
package com.bytedance.android.livesdk.message.model;

public class BaseMessage {
}
