// Stand-in for the live-stream SDK's extra log parameters.
package com.bytedance.android.livesdk.log.model;

public class LogExtraParams {
}
