// Stand-in for the live-stream SDK's MemberMessage.
package com.bytedance.android.livesdk.message.model;

public class MemberMessage {
}
