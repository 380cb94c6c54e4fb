package com.ss.android.ugc.live.follow.gossip.settings;

import com.bytedance.dataplatform.ClientDataSource;

/**
 * Declares nothing of its own and relies entirely on ClientDataSource.
 */
public class PushRecheckDialogConfig extends ClientDataSource {
}
