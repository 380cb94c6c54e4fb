// Stand-in for the network base library's bandwidth estimator; it measures nothing (not served by any registry).
package com.bytedance.frameworks.baselib.network.connectionclass;

public class ConnectionClassManager {
    private static final ConnectionClassManager INSTANCE = new ConnectionClassManager();

    public static ConnectionClassManager getInstance() {
        return INSTANCE;
    }

    public ConnectionQuality getCurrentBandwidthQuality() {
        return ConnectionQuality.UNKNOWN;
    }

    public double getDownloadKBitsPerSecond() {
        return -1;
    }
}
