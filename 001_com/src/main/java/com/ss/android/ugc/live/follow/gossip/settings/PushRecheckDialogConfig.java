package com.ss.android.ugc.live.follow.gossip.settings;

import com.bytedance.dataplatform.DataPlatformConfig;

/**
 * Declares nothing of its own and relies entirely on DataPlatformConfig.
 */
public class PushRecheckDialogConfig extends DataPlatformConfig {
}
