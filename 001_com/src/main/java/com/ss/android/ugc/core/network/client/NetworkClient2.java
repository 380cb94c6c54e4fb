/*
 * Gives callers a NetworkClient to use for the common utility request code.
 */
package com.ss.android.ugc.core.network.client;

import com.bytedance.common.utility.NetworkClient;

public interface NetworkClient2 {
    NetworkClient getNetworkClient();
}
