// Stand-in for the live-stream SDK's schema action service.
package com.bytedance.android.livesdk.schema;

public interface ActionService {
}
