/*
 * Backs NetworkClient2 with TTNetHttpClient.getInstance(); the instance comes from TTNet, not from
 * this class.
 */
package com.ss.android.ugc.core.network.client;

import com.bytedance.common.utility.NetworkClient;
import com.bytedance.ttnet.client.TTNetHttpClient;

public class NetworkClient2Impl implements NetworkClient2 {
    @Override
    public NetworkClient getNetworkClient() {
        return TTNetHttpClient.getInstance();
    }
}
