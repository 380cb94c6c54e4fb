// Stand-in for the live-stream SDK's PlayerLogImpl.
package com.bytedance.android.livesdk.player.impl;

public class PlayerLogImpl {
}
