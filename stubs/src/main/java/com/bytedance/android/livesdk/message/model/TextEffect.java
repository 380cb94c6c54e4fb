// Stand-in for the live-stream SDK's TextEffect.
package com.bytedance.android.livesdk.message.model;

public class TextEffect {
}
